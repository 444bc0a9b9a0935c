package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import activity.base.BaseActivity
import app.core5.UserSession
import app.dispatch.AnalyticsTracker
import app.events.ActivationCreateFailure
import app.events.ActivationCreateRequest
import app.events.ActivationCreated
import app.ui2.VehicleSelectSheet
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.ssa.R
import callbacks.SwitchDelegate
import location.LocationClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * On-street parking activation: the vehicle to park (VEHICLE_EXTRA, else the session's selected
 * one, changed through the vehicle sheet) and the activation of one period at the last known
 * location; the activation created opens its detail.
 */
class ActivationActivity : BaseActivity() {

    companion object {
        /** The vehicle registration's result, the new vehicle in VEHICLE_EXTRA. */
        private const val REQUEST_ADD_VEHICLE = 205
    }

    var activationVehicle: Vehicle? = null
    var request: ActivationCreateRequest? = null
    var vehicleSheet: VehicleSelectSheet? = null

    private lateinit var plateView: TextView
    private lateinit var activateButton: Button
    private lateinit var loader: LoadingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activation)
        screenName = AnalyticsTracker.buildScreenName(null, R.string.scr_activate, this)

        plateView = findViewById(R.id.activation_vehicle_plate)!!
        activateButton = findViewById(R.id.activation_button)!!
        loader = findViewById(R.id.activation_loader)!!
        loader.hide()

        vehicleSheet = VehicleSelectSheet(this).apply {
            setActivity(this@ActivationActivity)
            setEventListener(SwitchDelegate(this@ActivationActivity, 8))
        }
        findViewById<Button>(R.id.activation_change_vehicle)!!.setOnClickListener { vehicleSheet?.show() }
        activateButton.setOnClickListener { activate() }

        setActivationVehicle(intent.getParcelableExtra("VEHICLE_EXTRA") ?: UserSession.getSelectedVehicle(this))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    /** The vehicle the activation is for; without one nothing can be activated. */
    fun setActivationVehicle(vehicle: Vehicle?) {
        activationVehicle = vehicle
        plateView.text = vehicle?.registrationPlate
        activateButton.isEnabled = vehicle?.id != null
    }

    fun selectVehicleById(vehicleId: Long?) {
        setActivationVehicle(UserSession.getVehicleById(vehicleId, "id"))
    }

    /** Adding a vehicle opens its registration; the new vehicle comes back as the activation's. */
    fun openAddVehicle() {
        startActivityForResult(Intent(this, RegisterVehicleActivity::class.java), REQUEST_ADD_VEHICLE)
        applyForwardTransition()
    }

    /** Asks for the activation of one period for the vehicle, where the device last was. */
    fun activate() {
        val vehicle = activationVehicle ?: return
        val location = LocationClient.getInstance(this).lastLocation
        val createRequest = ActivationCreateRequest(
            location?.latitude, location?.longitude, null, 1, null, null, null, null, null,
            location?.accuracy, vehicle.id, null, null, false, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null,
        )
        request = createRequest
        loader.show()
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
        loader.hide()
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
        loader.hide()
        DialogHelper.showError(this, event, 1, screenName)
    }
}
