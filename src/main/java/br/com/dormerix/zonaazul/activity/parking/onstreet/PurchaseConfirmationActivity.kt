/*
 * Shows the success screen after an on-street parking order or redeem, and may schedule a warning
 * broadcast one minute later. onCreate loads the session's vehicle into Compose state, picks the
 * analytics name and message from the isRedeem extra, cancels any earlier alarm, then sets the
 * Compose content and the back and vehicle-sheet listeners. The composables read selectedVehicle,
 * so when onActivityResult stores a returned Vehicle the screen redraws with it.
 */
package br.com.dormerix.zonaazul.activity.parking.onstreet

import app.coroutines.DeferredAction
import app.dispatch.AnalyticsTracker
import activity.base.BaseActivity4
import app.callbacks.SwitchLambda
import components.ToolBar
import compose.ActivityComposeHelper
import app.runtime.TypedHolder
import purchase.PurchaseConfirmationScreen
import reporting.CrashReporter
import app.core5.UserSession
import theme.AppTheme
import app.ui2.VehicleSelectSheet
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ScreenBackCallback
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.service.WarningNotificationService
import br.com.dormerix.zonaazul.utils.ConnectionUtils
import br.com.dormerix.zonaazul.utils.AlarmUtils
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import java.util.Calendar

class PurchaseConfirmationActivity : BaseActivity4() {

    /**
     * Observable state read by renderContent; every assignment here or in onActivityResult
     * triggers recomposition.
     */
    val selectedVehicle = mutableStateOf<Vehicle?>(null)

    /**
     * Assigned only at the end of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vehicleBottomSheetLegacy: VehicleSelectSheet

    override fun onCreate(bundle: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(bundle)

        selectedVehicle.value = UserSession.getSelectedVehicle(this)

        // A missing extra gives false, so the order-success texts are used.
        val isRedeem   = intent.getBooleanExtra("isRedeem", false)
        screenName = AnalyticsTracker.buildScreenName(
            null,
            if (isRedeem) R.string.screen_public_parking_redeem_success
            else          R.string.screen_public_parking_order_success,
            this,
        )

        ConnectionUtils.vibrate(this, ConnectionUtils.vibratePattern)
        // Clears the alarm from any earlier purchase before deciding whether to schedule a new
        // one.
        AlarmUtils.cancelAlarm()

        // Parking warning alarm is only scheduled on weekdays between 7h and 19h
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val weekDay = calendar[Calendar.DAY_OF_WEEK]
        // The range 7..19 includes hour 19, so a Tuesday purchase at 19:45 schedules while one at
        // 20:00 or 6:59 does not; the has_parking_enabled flag must also be on.
        if (hour in 7..19 && weekDay != Calendar.SATURDAY && weekDay != Calendar.SUNDAY && ViewUtils.isEnabled("has_parking_enabled")) {
            val intent = Intent(this, WarningNotificationService::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so each
            // purchase replaces the previous one.
            AlarmUtils.pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // One minute ahead: a purchase at 10:00:00 fires at 10:01:00.
            val triggerAtMillis = System.currentTimeMillis() + 60000L
            AlarmUtils.alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            try {
                val pedNetworkEnable = ConnectionUtils.isConnected(this)
                // Offline, no alarm is set, though pendingIntent and alarmManager were already
                // assigned.
                if (pedNetworkEnable) {
                    // Exact alarms fire even in Doze; if the app lacks exact-alarm permission the
                    // call throws SecurityException, which is reported and leaves no alarm set.
                    AlarmUtils.alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP, triggerAtMillis, AlarmUtils.pendingIntent
                    )
                }
            } catch (e: SecurityException) {
                CrashReporter.getInstance().recordException(e)
            }
        } else {
            AlarmUtils.cancelAlarm()
        }

        ActivityComposeHelper.setContent(this) { renderAppTheme(isRedeem, this) }

        onBackPressedDispatcher.addCallback(this, ScreenBackCallback(this, 19))

        vehicleBottomSheetLegacy = VehicleSelectSheet(this)
        vehicleBottomSheetLegacy.setEventListener(TypedHolder(this, 12))
    }

    @Composable
    private fun renderAppTheme(isRedeem: Boolean, activity: PurchaseConfirmationActivity) {
        val str = stringResource(if (isRedeem) R.string.zul_public_parking_redeem_success else R.string.zul_public_parking_order_success)
        AppTheme { renderScaffold(str, activity) }
    }

    @Composable
    private fun renderScaffold(str: String, activity: PurchaseConfirmationActivity) {
        Scaffold(topBar = { renderToolbar(str, activity) }, containerColor = AppTheme.colors.background, content = { paddingValues -> renderContent(str, activity, paddingValues) })
    }

    @Composable
    private fun renderToolbar(str: String, activity: PurchaseConfirmationActivity) {
        // Keyed on activity so the same action object survives recomposition.
        val onBack = remember(activity) { DeferredAction(activity, 15) }
        ToolBar(
            title = str,
            onBackClick = { onBack() },
        )
    }

    @Composable
    private fun renderContent(str: String, activity: PurchaseConfirmationActivity, paddingValues: PaddingValues) {
        // Reading selectedVehicle.value here makes this the part that recomposes on a vehicle
        // change.
        PurchaseConfirmationScreen(modifier = Modifier.padding(paddingValues), successMessage = str, selectedVehicle = activity.selectedVehicle.value, onVehicleChange = remember(activity) { SwitchLambda(activity, 13) })
    }

    override fun onResume() {
        super.onResume()
        // Sends the name chosen in onCreate on every resume, including after returning from
        // vehicle selection.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // -1 is RESULT_OK; codes 205 and 206 are handled alike, and a null intent or missing
        // VEHICLE_EXTRA sets the selection to null.
        if (requestCode == 205 && resultCode == -1) {
            selectedVehicle.value = intent?.let {
                // Lets the extras bundle find the Vehicle class when unparcelling.
                intent.setExtrasClassLoader(Vehicle::class.java.getClassLoader())
                // API 33 and up use the typed getParcelableExtra; older versions fall back to the
                // generic overload.
                if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
                else intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
            }
            return
        }
        if (requestCode == 206 && resultCode == -1) {
            selectedVehicle.value = intent?.let {
                intent.setExtrasClassLoader(Vehicle::class.java.getClassLoader())
                if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
                else intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
            }
            return
        }
        // Cancelled results and other request codes go to the base class.
        super.onActivityResult(requestCode, resultCode, intent)
    }
}
