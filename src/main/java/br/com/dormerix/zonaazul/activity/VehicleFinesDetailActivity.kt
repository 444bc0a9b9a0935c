package br.com.dormerix.zonaazul.activity

import activity.base.BaseActivity2
import activity.base.DispatchRunnable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.events.DebitAnswerEvent
import app.events.DebitDetailsEvent
import app.events.DebitRequestEvent
import app.events.DebitsLoadedEvent
import app.events.PaymentFailureEvent2
import app.events.PaymentSuccessEvent
import app.events.TaxOrderRequestEvent
import app.core5.UserSession
import app.payment.sheet.PaymentOptionsBottomSheet
import br.com.dormerix.zonaazul.model.TaxDebitInfo
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.TaxOrderRequest
import br.com.dormerix.zonaazul.model.TaxesDetails
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.jalravo.ssa.R
import common.VehicleSelection
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * One fine of the fines list ("taxDebitInfo"): its detail rows from the debits backend and, when
 * payable, the payment options of its checkout; "autoOpen" opens them at once.
 */
class VehicleFinesDetailActivity : BaseActivity2() {

    val flowName = "FINES".lowercase(Locale.ROOT)

    var taxDebitInfo: TaxDebitInfo? = null
    var paymentOptionsSheet: PaymentOptionsBottomSheet? = null

    private var detailsRequest: DebitDetailsEvent? = null
    private var checkoutRequest: DebitRequestEvent? = null
    private var orderRequest: TaxOrderRequestEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "fine-detail"
        setContentView(R.layout.activity_vehicle_fines_detail)
        val fine = intent.getParcelableExtra<TaxDebitInfo>("taxDebitInfo")
        taxDebitInfo = fine
        currentVehicle = UserSession.getSelectedVehicle(this)
        paymentOptionsSheet = PaymentOptionsBottomSheet(this)
        // The option confirmed on the sheet pays the fine with a card (its saved card, else the card form's).
        paymentOptionsSheet?.setDismissEventListener { option -> payWithCard(cardPayment(option)) }
        findViewById<TextView>(R.id.fine_title)!!.text = fine?.title
        findViewById<TextView>(R.id.fine_amount)!!.text =
            fine?.amount?.let { CurrencyFormatter.formatCurrency(it, false) }
        val submit = findViewById<Button>(R.id.submit)!!
        submit.visibility = if (fine?.paymentEnabled == true) View.VISIBLE else View.GONE
        submit.setOnClickListener { requestCheckout() }
        EventBus.getDefault().register(this)
        fine?.id?.let { id ->
            val request = DebitDetailsEvent(flowName, id)
            detailsRequest = request
            EventBus.getDefault().post(request)
        }
        if (intent.getBooleanExtra("autoOpen", false)) requestCheckout()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Asks for the checkout of this fine, whose payment options the sheet shows. */
    fun requestCheckout() {
        val vehicle = VehicleSelection.currentVehicle(this) ?: return
        showLoading()
        val request = finesCheckout(vehicle, listOfNotNull(taxDebitInfo))
        checkoutRequest = request
        EventBus.getDefault().post(request)
    }

    /** The card picked pays: the fine's tax order is created. */
    override fun submitPayment(request: OrderPaymentRequest?, body: PaymentFingerprintBody?) {
        super.submitPayment(request, body)
        payFine(request)
    }

    /** Creates the tax order of this fine, paid with the card picked for the sheet's option. */
    fun payFine(payment: OrderPaymentRequest?) {
        val vehicle = VehicleSelection.currentVehicle(this) ?: return
        val fine = taxDebitInfo ?: return
        // The sheet goes once the option is picked.
        paymentOptionsSheet?.takeIf { it.isCollapsed }?.animateSheet(true)
        showLoading()
        val request = finesOrder(vehicle, listOf(fine), payment)
        orderRequest = request
        EventBus.getDefault().post(request)
    }

    companion object {
        /** The checkout of the vehicle's [fines] alone (their ids in the "id" query), whose options the payment sheet shows. */
        fun finesCheckout(vehicle: Vehicle, fines: List<TaxDebitInfo>) = DebitRequestEvent(
            "fines",
            VehicleDebitRequest(vehicle.registrationPlate, vehicle.renavam, vehicle.ownersDocument, vehicle.state),
            null,
            vehicle.state,
            mapOf("id" to fines.mapNotNull { it.id }.joinToString(",")),
            null)

        /** The card payment of the [option] picked on a sheet: its saved card, or none yet (payWithCard then opens the card form). */
        fun cardPayment(option: PaymentOption?) = OrderPaymentRequest(
            paymentMethod = option?.preferredPaymentMethod, methodId = option?.preferredPaymentMethod?.id, paymentType = option?.paymentType)

        /** The tax order that pays the vehicle's [fines] together, with the card of [payment]. */
        fun finesOrder(vehicle: Vehicle, fines: List<TaxDebitInfo>, payment: OrderPaymentRequest?): TaxOrderRequestEvent {
            val order = TaxOrderRequest()
            order.id = fines.mapNotNull { it.id }
            order.registrationPlate = vehicle.registrationPlate
            order.registrationCode = vehicle.renavam
            order.ownersDocument = vehicle.ownersDocument
            order.state = vehicle.state
            order.paymentType = payment?.paymentType
            order.paymentMethodId = payment?.methodId
            order.subtotal = fines.sumOf { (it.amount ?: 0f).toDouble() }.toFloat()
            return TaxOrderRequestEvent("fines", order)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PaymentSuccessEvent) {
        if (event.request !== orderRequest) return
        hideLoading()
        setResult(RESULT_OK)
        finishWithTransition()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PaymentFailureEvent2) {
        if (event.request !== orderRequest) return
        handleError(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DebitAnswerEvent) {
        if (event.request !== detailsRequest) return
        val details = event.body as? TaxesDetails ?: return
        val container = findViewById<LinearLayout>(R.id.fine_details)!!
        container.removeAllViews()
        details.items.orEmpty().forEach { row ->
            container.addView(TextView(this).apply { text = "${row.label.orEmpty()}: ${row.value.orEmpty()}" })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DebitsLoadedEvent) {
        if (event.request !== checkoutRequest) return
        hideLoading()
        val options = event.checkout?.paymentOptions
        if (!options.isNullOrEmpty()) DispatchRunnable(0, this, options).run()
    }
}
