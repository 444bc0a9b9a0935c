package br.com.dormerix.zonaazul.activity

import activity.base.ActivityClickListener
import activity.base.BaseActivity2
import activity.base.VehicleFinesItemListener
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ItemClickListener
import app.dispatch.AnalyticsTracker
import app.core5.UserSession
import app.events.DebitAnswerEvent
import app.events.DebitCheckErrorEvent
import app.events.DebitErrorEvent
import app.events.DebitRequestEvent
import app.events.DebitRequestEvent2
import app.events.DebitsLoadedEvent
import app.events.PaymentFailureEvent2
import app.events.PaymentSuccessEvent
import app.events.TaxOrderRequestEvent
import app.payment.sheet.PaymentOptionsBottomSheet
import app.ui.adapter.BindingItemAdapter
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.TaxDebitInfo
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.model.VehicleDebits
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.jalravo.ssa.R
import common.VehicleSelection
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * The fines of the selected vehicle (the FINES route of the taxes dashboard): the list with a
 * checkbox on each payable fine, the total of the selected ones and the pay button, which pays the
 * selected fines together (their checkout's payment options on the sheet, then their order).
 */
class VehicleFinesActivity : BaseActivity2() {

    val flowName = "FINES".lowercase(Locale.ROOT)

    @JvmField var vehicleDebits: VehicleDebits? = null
    @JvmField var selectedDebits: List<TaxDebitInfo>? = null
    @JvmField var paymentEnabled: Boolean = false
    @JvmField var allDebitsSelected: Boolean = false
    @JvmField var step: String? = null

    var vehicleDebitsAdapter: BindingItemAdapter? = null
    var selectedFine: TaxDebitInfo? = null
    var currentFine: TaxDebitInfo? = null
    var groupOpen = false
    var selectable = true
    val handler: ItemClickListener = VehicleFinesItemListener(this)

    var paymentOptionsSheet: PaymentOptionsBottomSheet? = null

    private var debitsRequest: DebitRequestEvent2? = null
    private var checkoutRequest: DebitRequestEvent? = null
    private var orderRequest: TaxOrderRequestEvent? = null
    private lateinit var totalView: TextView
    private lateinit var submitButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "fines"
        setContentView(R.layout.activity_vehicle_fines)
        val list = findViewById<RecyclerView>(R.id.list)!!
        list.layoutManager = LinearLayoutManager(this)
        // A row's tap opens the fine; its checkbox selects it for payment (VehicleFinesItemListener).
        vehicleDebitsAdapter = BindingItemAdapter(this, intArrayOf(R.id.checkbox))
        vehicleDebitsAdapter?.itemClickListener = handler
        list.adapter = vehicleDebitsAdapter
        totalView = findViewById<TextView>(R.id.fines_total)!!
        submitButton = findViewById<Button>(R.id.submit)!!
        // The pay button's step ("PRE_CHECKOUT") asks for the selected fines' checkout.
        val pay = ActivityClickListener(this, 21)
        submitButton.setOnClickListener { view -> pay.onClick(view); proceedCheckout() }
        paymentOptionsSheet = PaymentOptionsBottomSheet(this)
        paymentOptionsSheet?.setDismissEventListener { option -> payWithCard(VehicleFinesDetailActivity.cardPayment(option)) }
        EventBus.getDefault().register(this)
        // The fines are the selected vehicle's, as the other screens of the taxes hub take it.
        currentVehicle = UserSession.getSelectedVehicle(this)
        requestDebits()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Asks for the fines of the selected vehicle; nothing is asked without one. */
    fun requestDebits() {
        val vehicle = VehicleSelection.currentVehicle(this) ?: return
        setLoading(true)
        val request = DebitRequestEvent2(
            VehicleDebitRequest(vehicle.registrationPlate, vehicle.renavam, vehicle.ownersDocument, vehicle.state))
        debitsRequest = request
        EventBus.getDefault().post(request)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DebitAnswerEvent) {
        if (event.request !== debitsRequest) return
        setLoading(false)
        vehicleDebits = event.body as? VehicleDebits
        vehicleDebitsAdapter?.clear()
        vehicleDebits?.debits?.let { vehicleDebitsAdapter?.addItems(it) }
        recalculateFineValues(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DebitErrorEvent) {
        if (event.request !== debitsRequest) return
        handleError(event)
    }

    /** The step the pay button set: "PRE_CHECKOUT" asks for the checkout of the selected fines. */
    fun proceedCheckout() {
        val vehicle = VehicleSelection.currentVehicle(this)
        if (step != "PRE_CHECKOUT" || vehicle == null) return
        step = null
        val request = VehicleFinesDetailActivity.finesCheckout(vehicle, selectedDebits.orEmpty())
        checkoutRequest = request
        EventBus.getDefault().post(request)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DebitsLoadedEvent) {
        if (event.request !== checkoutRequest) return
        setLoading(false)
        recalculateFineValues(false)
        val options = event.checkout?.paymentOptions
        if (!options.isNullOrEmpty()) paymentOptionsSheet?.show(this, options, flowName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DebitCheckErrorEvent) {
        if (event.request !== checkoutRequest) return
        recalculateFineValues(false)
        handleError(event)
    }

    /** The card picked pays the selected fines. */
    override fun submitPayment(request: OrderPaymentRequest?, body: PaymentFingerprintBody?) {
        super.submitPayment(request, body)
        payFines(request)
    }

    /** Creates the order of the selected fines, paid with the card picked for the sheet's option. */
    fun payFines(payment: OrderPaymentRequest?) {
        val vehicle = VehicleSelection.currentVehicle(this) ?: return
        paymentOptionsSheet?.takeIf { it.isCollapsed }?.animateSheet(true)
        setLoading(true)
        val request = VehicleFinesDetailActivity.finesOrder(vehicle, selectedDebits.orEmpty(), payment)
        orderRequest = request
        EventBus.getDefault().post(request)
    }

    /** Paid: the fines still owed are listed again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PaymentSuccessEvent) {
        if (event.request !== orderRequest) return
        requestDebits()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PaymentFailureEvent2) {
        if (event.request !== orderRequest) return
        handleError(event)
    }

    /** The selected fines, their total and whether the pay button can start a payment. */
    fun recalculateFineValues(animate: Boolean) {
        val selected = vehicleDebits?.debits.orEmpty().filter { it.selected == true }
        selectedDebits = selected
        val total = selected.sumOf { (it.amount ?: 0f).toDouble() }.toFloat()
        totalView.text = getString(R.string.fines_total, CurrencyFormatter.formatCurrency(total, false))
        paymentEnabled = selected.isNotEmpty()
        submitButton.isEnabled = paymentEnabled
    }

    fun setLoading(loading: Boolean) {
        if (loading) showLoading() else hideLoading()
    }

    /** Tracks the opening of a fine's detail. */
    fun mixpanelCallback() {
        AnalyticsTracker.getInstance(this).logEvent(flowName, screenName, "open", "fine-detail", null, false)
    }
}
