/*
 * Submits a checkout body through the view model's repository and turns the ApiResult into state
 * updates and TagOrderEvents. Both branches first set the step to Loading and then call the
 * repository. On success the response is stored in the view model's state flow. On failure an
 * Error event is emitted and the state drops back to Idle. The order branch passes the finish
 * response to handleOrderFinish, and the tax branch picks Ready or Updated from the payment flag.
 */
package app.checkout

import api.ApiResult
import app.core5.LoadState
import br.com.dormerix.zonaazul.model.TagCheckoutBody
import kotlinx.coroutines.flow.update

// Variant 0 submits the order checkout; any other variant submits the tax checkout.
class CheckoutFlow(
    private val variant: Int,
    private val viewModel: TagOrderViewModel,
    private val checkoutBody: TagCheckoutBody
) {
    /**
     * Runs one request per call, and because variant is fixed at construction, an instance always
     * takes the same branch.
     */
    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                val currentState = viewModel.state
                // Set before the suspend request so observers see Loading while it is in flight.
                viewModel.setStep(LoadState.Loading)
                val result = viewModel.repository?.invokeAsyncBody(checkoutBody)
                when (result) {
                    is ApiResult.Success -> {
                        val response = result.data
                        // finish is written before handleOrderFinish is called, and this branch
                        // does not reset loadState itself.
                        currentState.update { it.copy(finish = response) }
                        viewModel.handleOrderFinish(response)
                        return
                    }
                    is ApiResult.Failure -> {
                        val errorEvent = result.error
                        // The message falls back to the fixed text when the error or its message
                        // is null.
                        viewModel.events.emit(
                            Error(
                                errorEvent,
                                errorEvent?.message ?: "Unknown error occurred"
                            )
                        )
                    }
                    // A null result, as when repository is null, returns without an event or a
                    // state change here.
                    null -> return
                }
                // Only reached after a failure
                currentState.update { it.copy(loadState = LoadState.Idle) }
            }
            else -> {
                val currentState = viewModel.state
                val events = viewModel.events
                viewModel.setStep(LoadState.Loading)
                // The tax branch sends the same body through invokeWithCheckout instead of
                // invokeAsyncBody.
                val result = viewModel.repository?.invokeWithCheckout(checkoutBody)
                when (result) {
                    is ApiResult.Success -> {
                        val response = result.data
                        // true when the server reports that no payment is required
                        val needsPayment = response?.needsPayment == false
                        // Example: a server needsPayment of false makes the local flag true,
                        // giving Loading and Ready, while true or a null response gives Idle and
                        // Updated.
                        currentState.update {
                            it.copy(
                                taxCheckout = response,
                                loadState = if (needsPayment) {
                                    LoadState.Loading
                                } else {
                                    LoadState.Idle
                                }
                            )
                        }
                        // Emitted after the state update, so collectors see the stored
                        // taxCheckout. Ready pairs with Loading, Updated with Idle.
                        events.emit(if (needsPayment) TagOrderEvent.Ready else TagOrderEvent.Updated)
                        return
                    }
                    is ApiResult.Failure -> {
                        val errorEvent = result.error
                        events.emit(
                            Error(
                                errorEvent,
                                errorEvent?.message ?: "Unknown error occurred"
                            )
                        )
                    }
                    null -> return
                }
                // Only reached after a failure
                currentState.update { it.copy(loadState = LoadState.Idle) }
            }
        }
    }
}
