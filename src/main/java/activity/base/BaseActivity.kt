package activity.base

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.location.LocationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import app.core5.UserSession
import app.dispatch.AnalyticsTracker
import br.com.dormerix.zonaazul.model.City
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R

/**
 * The base of the screens that show the signed-in user and the selected vehicle: on each start the
 * user is read from the session and handed to [onUserLoaded], which takes the selected vehicle
 * ([handleVehicleLoad]); screens with live state repost [refreshRunnable] on [handler].
 */
abstract class BaseActivity : BaseActivity4() {
    /** The screen's option picker that SlideTouchListener slides in; null while the screen has none. */
    @JvmField var comboSelector: app.ui2.ComboSelectorView? = null
    @JvmField
    var user: User? = null

    /** The document typed on this screen. */
    @JvmField
    var document: String? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** Refreshes what depends on the clock (an activation's remaining time) when run. */
    @JvmField
    var refreshRunnable: Runnable = Runnable { refreshDashboardState() }

    /** The city the screen works in, once it is known. */
    @JvmField
    var currentCity: City? = null

    /** Where the device was when the city was found for it. */
    @JvmField
    var lastLocation: Location? = null

    /** The user confirmed [city] as the one they are in: the screen works in it from now on. */
    open fun onCitySelected(city: City?) {
        currentCity = city
    }

    /** [city] was found for the device's location while the user had none: the screen takes it. */
    open fun onCityDetected(city: City?) {
        if (currentCity == null) currentCity = city
    }

    /** Whether the screen is in use: set before its start, cleared when it stops. */
    @JvmField
    var active = false

    // The dashboard screens' views, handed over from their bindings before super.onCreate.
    @JvmField
    var headerView: View? = null
    @JvmField
    var summaryView: View? = null
    @JvmField
    var recyclerView: RecyclerView? = null
    @JvmField
    var footerView: View? = null
    @JvmField
    var headerContainer: View? = null
    @JvmField
    var fabContainer: View? = null
    @JvmField
    var balanceContainer: View? = null
    @JvmField
    var titleView: TextView? = null

    // The sign-up flow: set once the screen has read its extras, and the account data handed on
    // from screen to screen (ACCOUNT_BUNDLE, ACCOUNT_LIST).
    @JvmField
    var initialized = false
    @JvmField
    var accountBundle: Bundle? = null
    @JvmField
    var accountList: ArrayList<Parcelable>? = null

    /** Ends a new user's sign-up: the home screen opens as the only screen. */
    open fun completeRegistration() {
        startActivity(createHomeIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    /**
     * An API failure in the sign-up flow: the message is shown, and unless the step is to be
     * [retry]ed the sign-up ends without it once the message closes.
     */
    open fun handleApiError(retry: Boolean) {
        val overlay = DialogHelper.showError(this, null, 1, screenName)
        if (!retry) overlay.setOnDismissListener { completeRegistration() }
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    /** Shows the screen's title in its header. */
    open fun initViews() {
        titleView?.text = title
    }

    /** The message shown when the screen needs the location and it is off. */
    open val gpsRequiredMessageRes: Int
        get() = R.string.gps_required_message

    /**
     * Makes sure the location can be had: asks for the permission when it is missing (the answer
     * comes to onLocationPermissionGranted or onLocationPermissionDenied) and, when the device's
     * location is off, says so with [gpsRequiredMessageRes] and offers its settings. Returns
     * whether the location can be read now.
     */
    open fun requestForLocationUpdates(): Boolean {
        if (!hasLocationPermission(true)) return false
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        if (!LocationManagerCompat.isLocationEnabled(manager)) {
            AlertDialog.Builder(this)
                .setMessage(gpsRequiredMessageRes)
                .setPositiveButton(R.string.base_location_settings) { _, _ ->
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                .setNegativeButton(R.string.base_dialog_close, null)
                .show()
            return false
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        onUserLoaded(UserSession.getUser())
    }

    override fun onStop() {
        active = false
        handler.removeCallbacks(refreshRunnable)
        super.onStop()
    }

    open fun onUserLoaded(user: User?) {
        this.user = user
        handleVehicleLoad()
    }

    /**
     * Takes the vehicle selected in the session when the screen has none; without a vehicle what
     * was shown for one is cleared. Returns whether there is a vehicle.
     */
    open fun handleVehicleLoad(): Boolean {
        if (vehicle == null) vehicle = UserSession.getSelectedVehicle(this)
        if (vehicle == null) {
            clearDashboards()
            return false
        }
        return true
    }

    /** Clears what the screen shows for a vehicle. */
    /** The city is current (no update was due): the cards are refreshed for it. */
    open fun onCityReady() {
        refreshDashboardState()
    }

    open fun clearDashboards() {
    }

    /** Asks for the selected vehicle's debits; the answer arrives on the event bus. */
    open fun requestVehicleDebit(async: Boolean) {
    }

    open fun refreshDashboardState() {
    }

    /** Shows the stored dashboards again from scratch. */
    open fun resetDashboardDatabase() {
    }

    /** Opens the vehicle registration; the vehicle it returns comes back as request 205. */
    open fun addVehicle() {
        startActivityForResult(Intent().setClassName(this, VEHICLE_REGISTER_SCREEN), ADD_VEHICLE_REQUEST)
        applyForwardTransition()
    }

    /** The user's vehicle [vehicleId] becomes the screen's (and the session's) vehicle. */
    open fun selectVehicle(vehicleId: Long?) {
        vehicle = UserSession.getVehicleById(vehicleId, "id") ?: vehicle
        refreshVehicle()
    }

    /** Shows the screen again for its vehicle, which the session keeps as the selected one. */
    open fun refreshVehicle() {
        UserSession.selectVehicle(this, vehicle)
        if (handleVehicleLoad()) requestVehicleDebit(true)
    }

    /** The vehicle sheet was closed without a choice; screens that wait for one override this. */
    open fun handleDismiss() {
    }

    open fun trackScreenView() {
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    companion object {
        const val VEHICLE_REGISTER_SCREEN = "br.com.dormerix.zonaazul.activity.RegisterVehicleActivity"
        const val ADD_VEHICLE_REQUEST = 205
    }
}
