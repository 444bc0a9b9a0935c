package common

import activity.base.BaseVehicleTaxesActivity
import android.os.Bundle
import app.clicks.BaseBindingAdapter
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.VehicleDebitStatus
import databinding.ActivityVehicleDebitsBinding
import repository.VehicleRepository
import java.util.Date

/**
 * The vehicle taxes checkout base under the names the older licensing screen
 * (br.com.dormerix.zonaazul.activity.VehicleLicensingActivity) gives it: it is
 * BaseVehicleTaxesActivity, whose order step (nextOrderStep, proceedCheckout) that screen calls
 * retryAction and retry, whose order is its taxOrder and whose payment context its categoryKey.
 * A new order from the 3-D Secure step comes to onOrderFinished, a confirmed payment to
 * onPaymentRequested, and loading the vehicle's debits (or pulling the list) to onRefresh.
 */
abstract class TaxesCheckoutActivity : BaseVehicleTaxesActivity() {

    var vehicleRepository: VehicleRepository? = null

    var taxOrder: TaxDebitOrder?
        get() = taxDebitOrder
        set(value) { taxDebitOrder = value }

    /** The order whose payment waits (Pix, bank slip), shown in the header. */
    var pendingOrder: Order?
        get() = order
        set(value) { order = value }

    /** "PRE_CHECKOUT" (look the debits up) or "FETCH_ORDER" (follow the order); null does nothing. */
    var retryAction: String?
        get() = nextOrderStep
        set(value) { nextOrderStep = value }

    var categoryKey: String?
        get() = paymentContext
        set(value) { paymentContext = value }

    var trackingCategory: String?
        get() = screenName
        set(value) { screenName = value }

    var titleRes: Int
        get() = titleResId
        set(value) { titleResId = value }

    var payerDocument: String?
        get() = document
        set(value) { document = value }

    val poll: Map<String, String>?
        get() = pollAnswers

    var orderSubmitted: Boolean
        get() = paymentFinished
        set(value) { paymentFinished = value }

    /** A failed request: the data is fetched again on the next refresh. */
    var hasRequestError: Boolean
        get() = refreshPending
        set(value) { refreshPending = value }

    /** The screen is not tracked when it starts (a notification's route asked so). */
    var bypassTracking: Boolean
        get() = isEventBusRegistered
        set(value) { isEventBusRegistered = value }

    abstract fun retry(userTriggered: Boolean)

    abstract fun onRefresh()

    abstract fun onOrderFinished(orderId: Long?)

    abstract fun onPaymentRequested(paymentRequest: OrderPaymentRequest, fingerprint: PaymentFingerprintBody?)

    /** Redraws the debits; while fetchingVehicles only that state shows. */
    abstract fun updateDebits(fetchingVehicles: Boolean)

    fun binding(): ActivityVehicleDebitsBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
    }

    fun stopRefreshing() {
        binding.refreshLayout.isRefreshing = false
    }

    override fun proceedCheckout(refresh: Boolean) = retry(refresh)

    override fun loadVehicleData() = onRefresh()

    override fun setVehicleVisible(visible: Boolean) = updateDebits(false)

    override fun onOrderCreated(order: Order) = onOrderFinished(order.id)

    override fun submitPayment(request: OrderPaymentRequest?, body: PaymentFingerprintBody?) {
        super.submitPayment(request, body)
        if (request != null) onPaymentRequested(request, body)
    }

    fun showDebitStatus(status: VehicleDebitStatus?) = updateDebitStatus(status)

    fun updateOrder(order: TaxDebitOrder?) = updateTaxDebitOrder(order)

    fun updateHeader(adapter: BaseBindingAdapter?, referenceDate: Date?, loading: Boolean) =
        updateReferenceDate(adapter, referenceDate, loading)

    fun showNetworkError(event: ErrorEvent) = handleError(event)
}
