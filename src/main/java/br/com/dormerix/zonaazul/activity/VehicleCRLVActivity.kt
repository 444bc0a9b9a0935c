package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import activity.base.BaseVehicleTaxesActivity
import app.events.DebitAnswerEvent
import app.events.DebitErrorEvent
import app.events.DebitRequestEvent2
import app.events.PaymentFailureEvent2
import app.events.PaymentSuccessEvent
import app.events.TaxOrderRequestEvent
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.TaxOrderRequest
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.model.VehicleDebitStatus
import br.com.dormerix.zonaazul.model.VehicleDebits
import br.com.dormerix.zonaazul.model.VehicleTaxes
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The CRLV (the vehicle's registration and licensing document) of the taxes area (Navigator's
 * "CRLV_DASHBOARD"): the debts that hold the vehicle's document back are asked
 * (DebitRequestEvent2, with the photo of the document in [image] once one was sent) and shown in
 * the taxes screen; "Pagar" runs the base's order flow from its step "PRE_CHECKOUT", whose checkout is
 * VehicleCRLVCheckoutActivity (request 502); the option picked on the payment sheet then pays the
 * checkout's debts (the "crlv" tax order).
 */
class VehicleCRLVActivity : BaseVehicleTaxesActivity() {

    /** The document's debts: loaded once the answer came. */
    class CrlvState {
        var debits: VehicleDebits? = null

        fun isLoaded() = debits != null
    }

    class CrlvViewModel : ViewModel() {
        val crlv = CrlvState()
    }

    val viewModel: CrlvViewModel by viewModels()

    /** A pull to refresh is running. */
    var isRefreshing = false

    /** The photo of the document sent with the request (its uploaded key), when there is one. */
    @JvmField
    var image: String? = null

    /** The debts request sent last (TicketEventHandler answers it). */
    @JvmField
    var debitRequestEvent: DebitRequestEvent2? = null

    /** The tax order sent last (TicketEventHandler answers it). */
    private var orderRequest: TaxOrderRequestEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        titleResId = R.string.msa_crlv_title
        paymentContext = "CRLV"
        taxType = "CRLV"
        super.onCreate(savedInstanceState)
        screenName = "taxes/crlv"
        // "Pagar" starts at the order's first step, the CRLV's checkout, whose result opens the payment options.
        binding.statusButton.setOnClickListener {
            nextOrderStep = "PRE_CHECKOUT"
            proceedCheckout(false)
        }
        paymentOptionsSheet?.setDismissEventListener { option -> paymentOption = option; payWithCard(VehicleFinesDetailActivity.cardPayment(option)) }
        selectVehicle(vehicle)
    }

    /** The card picked pays the checkout's debts. */
    override fun submitPayment(request: OrderPaymentRequest?, body: PaymentFingerprintBody?) {
        super.submitPayment(request, body)
        payDebts(request)
    }

    /** Orders the checkout's debts, paid with the card picked for the payment sheet's option. */
    fun payDebts(payment: OrderPaymentRequest?) {
        val current = vehicle ?: return
        paymentOptionsSheet?.takeIf { it.isCollapsed }?.animateSheet(true)
        showProgress()
        val order = TaxOrderRequest()
        order.id = checkout?.items.orEmpty().mapNotNull { it.id }
        order.registrationPlate = current.registrationPlate
        order.registrationCode = current.renavam
        order.ownersDocument = current.ownersDocument
        order.state = current.state
        order.document = document
        order.paymentType = payment?.paymentType
        order.paymentMethodId = payment?.methodId
        order.subtotal = paymentOption?.subtotal ?: checkout?.subtotal
        orderRequest = TaxOrderRequestEvent("crlv", order)
        EventBus.getDefault().post(orderRequest)
    }

    /** The order's status decides what follows (paid: its documents); the debts are asked again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PaymentSuccessEvent) {
        if (event.request !== orderRequest) return
        hideProgress()
        taxDebitOrder = event.order
        checkOrderStatus(false)
        loadVehicleData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PaymentFailureEvent2) {
        if (event.request !== orderRequest) return
        handleError(event)
    }

    override fun loadVehicleData() {
        val current = vehicle ?: return
        setLoading(true)
        val request = VehicleDebitRequest(current.registrationPlate, current.renavam, current.ownersDocument, current.state)
        request.image = image
        debitRequestEvent = DebitRequestEvent2(request)
        EventBus.getDefault().post(debitRequestEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DebitAnswerEvent) {
        if (debitRequestEvent == null || event.request !== debitRequestEvent) return
        val debits = event.body as? VehicleDebits ?: VehicleDebits(emptyList())
        viewModel.crlv.debits = debits
        isRefreshing = false
        setLoading(false)
        val open = debits.debits.orEmpty().filter { it.paymentEnabled != false }
        val total = open.sumOf { (it.amount ?: 0f).toDouble() }.toFloat()
        val display = CurrencyFormatter.formatCurrency(total, false)
        vehicleTaxes = VehicleTaxes(title = getString(R.string.msa_crlv_title), itemType = "CRLV", amount = total, total = total, totalDisplay = display)
        debitStatus = VehicleDebitStatus(
            type = "CRLV", vehicle = vehicle, debitsCount = open.size, total = total, subtotal = total,
            totalDisplay = display, paymentEnabled = open.isNotEmpty()
        )
        updateDebitStatus(debitStatus)
        setVehicleVisible(true)
        hideProgress()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DebitErrorEvent) {
        if (debitRequestEvent == null || event.request !== debitRequestEvent) return
        isRefreshing = false
        setLoading(false)
        handleError(event)
    }

    override fun proceedCheckout(refresh: Boolean) {
        when (nextOrderStep) {
            "PRE_CHECKOUT" -> {
                val intent = Intent(this, VehicleCRLVCheckoutActivity::class.java)
                    .putExtra("VEHICLE_EXTRA", vehicle)
                    .putExtra("vehicleTaxes", vehicleTaxes)
                    .putExtra("document", document)
                @Suppress("DEPRECATION")
                startActivityForResult(intent, 502)
                applyForwardTransition()
            }
            // The order is still being paid: the debts are asked again.
            "FETCH_ORDER" -> if (refresh) loadVehicleData()
        }
    }

    override fun setVehicleVisible(visible: Boolean) {
        binding.contentLayout.container.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLoading(loading: Boolean) {
        if (loading) binding.loadingView.show() else binding.loadingView.hide()
    }
}
