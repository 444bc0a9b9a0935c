package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import activity.base.ActivationTask
import activity.base.ActivityActionClickListener
import activity.base.BaseActivity
import app.core5.UserSession
import app.dispatch.AnalyticsTracker
import app.events.ActivationCreateFailure
import app.events.ActivationCreateRequest
import app.events.ActivationCreated
import app.ui2.ComboSelectorView
import br.com.dormerix.zonaazul.model.Comparable
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.ZoneType
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.ssa.R
import callbacks.SwitchDelegate
import location.LocationClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * On-street parking activation: the vehicle to park (VEHICLE_EXTRA, else the session's selected
 * one, changed through the vehicle sheet) and the activation of one period at the last known
 * location ("reparking" when the activation detail opens it to park again); the activation created
 * opens its detail. The controls' clicks go through
 * ActivityActionClickListener (1 the vehicle sheet, 9 and above confirm and proceed). The bottom panel
 * with the confirm button shows while there is a vehicle to park, and the vehicle chosen is read
 * again from the store each time the screen comes back (ActivationTask's steps).
 */
class ActivationActivity : BaseActivity() {

    companion object {
        /** The vehicle registration's result, the new vehicle in VEHICLE_EXTRA. */
        private const val REQUEST_ADD_VEHICLE = 205
    }

    /** The views the screen's listeners reach (ActivityActionClickListener, DialogAndScrollTask). */
    class Binding(activity: Activity) {
        @JvmField val scrollView: ScrollView = activity.requireViewById(R.id.activation_scroll)
        @JvmField val plateView: TextView = activity.requireViewById(R.id.activation_vehicle_plate)
        @JvmField val changeVehicleButton: Button = activity.requireViewById(R.id.activation_change_vehicle)
        @JvmField val confirmButton: Button = activity.requireViewById(R.id.activation_button)
        @JvmField val loadingOverlay: LoadingView = activity.requireViewById(R.id.activation_loader)
        /** The bottom panel (the confirm button) and the space under the content that keeps it clear of the panel. */
        @JvmField val contentPanel: View = activity.requireViewById(R.id.activation_content_panel)
        @JvmField val spacer: View = activity.requireViewById(R.id.activation_spacer)
    }

    lateinit var binding: Binding

    @JvmField var selectedVehicle: Vehicle? = null
    /** The id of the vehicle chosen for the activation. */
    @JvmField var selection: Long? = null
    @JvmField var request: ActivationCreateRequest? = null
    @JvmField var vehicleSheet: SelectVehicleBottomSheet? = null

    /** Set by the confirm click before [proceed] runs. */
    @JvmField var userConfirmed = false

    // The period and zone-type pickers and their choices; the listener's steps skip them while null.
    @JvmField var timeSelector: ComboSelectorView? = null
    @JvmField var selectedTime: Comparable<*>? = null
    @JvmField var zoneTypeSelector: ComboSelectorView? = null
    @JvmField var selectedZoneType: ZoneType? = null
    @JvmField var defaultZoneType: ZoneType? = null
    /** The zone-type picker shows no title in compact mode. */
    @JvmField var compactMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activation)
        screenName = AnalyticsTracker.buildScreenName(null, R.string.scr_activate, this)

        binding = Binding(this)
        showLoading(false)

        vehicleSheet = SelectVehicleBottomSheet(this).apply {
            setEventListener(SwitchDelegate(this@ActivationActivity, 8))
        }
        binding.changeVehicleButton.setOnClickListener(ActivityActionClickListener(this, 1))
        binding.confirmButton.setOnClickListener(ActivityActionClickListener(this, 9))
        // The spacer follows the panel's height once the panel is laid out (after the layout pass).
        binding.contentPanel.addOnLayoutChangeListener { panel, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if (bottom - top != oldBottom - oldTop) panel.post(ActivationTask(this, 4))
        }

        setActivationVehicle(intent.getParcelableExtra("VEHICLE_EXTRA") ?: UserSession.getSelectedVehicle(this))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
        binding.contentPanel.post(ActivationTask(this, 2))
    }

    fun showLoading(show: Boolean) {
        if (show) binding.loadingOverlay.show() else binding.loadingOverlay.hide()
    }

    /** Shows or hides the bottom panel. */
    fun toggleDetails(open: Boolean) {
        binding.contentPanel.visibility = if (open) View.VISIBLE else View.GONE
    }

    /**
     * Shows the stored vehicle of [vehicleId] (the one the screen holds when the store has none);
     * a vehicle the user picked ([remember]) also becomes the app's selected vehicle.
     */
    fun applySelection(vehicleId: Long?, remember: Boolean) {
        val vehicle = UserSession.getVehicleById(vehicleId, "id") ?: selectedVehicle?.takeIf { it.id == vehicleId }
        if (remember && vehicle != null) UserSession.selectVehicle(this, vehicle)
        setActivationVehicle(vehicle)
    }

    /** The vehicle the activation is for; without one nothing can be activated. */
    fun setActivationVehicle(vehicle: Vehicle?) {
        selectedVehicle = vehicle
        selection = vehicle?.id
        binding.plateView.text = vehicle?.registrationPlate
        binding.confirmButton.isEnabled = vehicle?.id != null
        binding.contentPanel.post(ActivationTask(this, if (vehicle?.id != null) 1 else 3))
    }

    fun selectVehicleById(vehicleId: Long?) {
        applySelection(vehicleId, true)
    }

    /** Adding a vehicle opens its registration; the new vehicle comes back as the activation's. */
    fun openAddVehicle() {
        startActivityForResult(Intent(this, RegisterVehicleActivity::class.java), REQUEST_ADD_VEHICLE)
        applyForwardTransition()
    }

    /** With no vehicle to pick from, the user registers one. */
    fun requestVehicle() {
        openAddVehicle()
    }

    /** Opens the credits purchase (ProductListActivity) with the payment type, product type and title given. */
    fun startRecharge(paymentType: String?, productType: String?, title: String?) {
        val intent = Intent(this, ProductListActivity::class.java)
        intent.putExtra("VEHICLE_EXTRA", selectedVehicle)
        intent.putExtra("paymentType", paymentType)
        intent.putExtra("PRODUCT_TYPE_EXTRA", productType)
        intent.putExtra("TITLE_EXTRA", title)
        startActivity(intent)
        applyForwardTransition()
    }

    /** A Pix order opens its Pix payment; any other payment type its bank slip. */
    fun openPendingOrder(order: Order) {
        val target = if ("PIX".equals(order.paymentType, ignoreCase = true)) PixPaymentActivity::class.java else PendingBankSlipActivity::class.java
        val intent = Intent(this, target)
        intent.putExtra("pendingOrder", order)
        startActivity(intent)
        applyForwardTransition()
    }

    /** The zone's information is the zone-type picker with its choices (ActivityActionClickListener 4). */
    fun openZoneInfo() {
        zoneTypeSelector?.animateIn(true)
    }

    /** Tab 0 opens the period picker, tab 1 the zone-type picker (ActivityActionClickListener 7 and 8). */
    fun selectTab(index: Int) {
        (if (index == 0) timeSelector else zoneTypeSelector)?.animateIn(true)
    }

    /** Asks for the activation of one period for the vehicle, where the device last was. */
    fun proceed() {
        val vehicle = selectedVehicle ?: return
        val location = LocationClient.getInstance(this).lastLocation
        val createRequest = ActivationCreateRequest(
            location?.latitude, location?.longitude, null, 1, null, null, null, null, null,
            location?.accuracy, vehicle.id, null, null, intent.getBooleanExtra("reparking", false), null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null,
        )
        request = createRequest
        showLoading(true)
        EventBus.getDefault().post(createRequest)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_ADD_VEHICLE && resultCode == Activity.RESULT_OK) {
            setActivationVehicle(data?.getParcelableExtra("VEHICLE_EXTRA"))
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: ActivationCreated) {
        if (event.target !== request) return
        EventBus.getDefault().removeStickyEvent(event)
        runOnUiThread(ActivationTask(this, 0))
        val intent = Intent(this, ActivationDetailActivity::class.java)
        intent.putExtra("activationId", event.activation?.id)
        intent.putExtra("activation", event.activation)
        intent.putExtra("activationFresh", true)
        startActivity(intent)
        applyForwardTransition()
        finish()
    }

    @Subscribe(sticky = true)
    fun onEvent(event: ActivationCreateFailure) {
        if (event.request !== request) return
        EventBus.getDefault().removeStickyEvent(event)
        runOnUiThread(ActivationTask(this, 0))
        DialogHelper.showError(this, event, 1, screenName)
    }
}
