/*
 * Sends an order id and token to the view model's repository, either to finish the order or to
 * fetch a dispute upload URL, and reflects the ApiResult in state and events. Both branches set
 * Loading before the call. On failure they emit an Error and then reset to Idle. The finish branch
 * mirrors CheckoutFlow's order branch and passes the response to handleOrderFinish.
 */
package app.checkout

import api.ApiResult
import app.core5.LoadState
import kotlinx.coroutines.flow.update

// Variant 0 finishes the order; any other variant requests the dispute upload URL.
class OrderFinishFlow(
    private val variant: Int,
    private val viewModel: TagOrderViewModel,
    private val orderId: Long?,
    private val token: String?
) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                val currentState = viewModel.state
                viewModel.setStep(LoadState.Loading)
                // orderId and token are passed through as given, null included, with no check
                // here.
                val result = viewModel.repository?.invokeWithRequest(orderId, token)
                when (result) {
                    is ApiResult.Success -> {
                        val response = result.data
                        // Writes finish and then delegates, and this branch leaves loadState
                        // untouched.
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

                    // A null result, as from a null repository, returns with no event or state
                    // change here.
                    null -> return
                }
                // Only reached after a failure
                currentState.update { it.copy(loadState = LoadState.Idle) }
            }

            else -> {
                val currentState = viewModel.state
                val events = viewModel.events
                viewModel.setStep(LoadState.Loading)
                // Takes the same arguments as the finish branch but calls invokeAsync, and its
                // success data becomes disputeUploadUrl.
                val result = viewModel.repository?.invokeAsync(orderId, token)
                when (result) {
                    is ApiResult.Success -> {
                        val response = result.data
                        // Stores the URL and returns to Idle in one update, before the Updated
                        // event.
                        currentState.update { it.copy(disputeUploadUrl = response, loadState = LoadState.Idle) }
                        events.emit(TagOrderEvent.Updated)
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
