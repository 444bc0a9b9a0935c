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
import app.events.DebitErrorEvent
import app.events.DebitRequestEvent2
import app.ui.adapter.BindingItemAdapter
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
 * checkbox on each payable fine, the total of the selected ones and the pay button.
 */
class VehicleFinesActivity : BaseActivity2() {

    val flowName = "FINES".lowercase(Locale.getDefault())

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

    private var debitsRequest: DebitRequestEvent2? = null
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
        submitButton.setOnClickListener(ActivityClickListener(this, 21))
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
