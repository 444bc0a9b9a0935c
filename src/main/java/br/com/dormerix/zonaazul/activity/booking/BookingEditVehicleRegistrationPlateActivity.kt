/*
 * An Android Compose screen for changing which vehicle a booking uses. onCreate records analytics,
 * loads the session's vehicles into Compose state and works out the booking id and the current
 * vehicle from intent extras or from a passed ticket, then draws a scaffold with a toolbar and a
 * selectable vehicle list. Picking a vehicle updates the selection and passes it to
 * ActionHandler(this, 24). Adding a vehicle launches another screen, and its return reloads the
 * list. EventBus subscribers act only on events matching requestKey: they clear the loading
 * overlay and then either return the ticket as the result or show an error dialog.
 */
package br.com.dormerix.zonaazul.activity.booking

import app.dispatch.AnalyticsTracker
import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.booking.BookedTicket
import androidx.fragment.app.AppResultContract
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.Subscribe
import app.core5.UserSession
import common.ErrorEvent
import events.PurchaseSuccessEvent
import app.events.BookingUpdateEvent
import activity.base.BaseActivity
import booking.compose.VehicleListSelect
import theme.AppTheme
import components.LoadingViewCompose
import components.ToolBar

class BookingEditVehicleRegistrationPlateActivity : BaseActivity() {

    /**
     * Both event handlers compare their event's key or request with this value and ignore events
     * that do not match.
     */
    var requestKey: BookingUpdateEvent? = null
    /**
     * Stays -1 when there is no booking id extra and no ticket order id.
     */
    var bookedId: Long? = null
    /**
     * Null until onCreate loads the list; VehicleListSelect receives whatever value it holds when
     * it is drawn.
     */
    val vehiclesState = mutableStateOf<List<*>?>(null)

    /** The vehicle picked for the booking; Compose state, so picking one redraws the list. */
    var vehiclePlate by mutableStateOf<Vehicle?>(null)

    /**
     * Drives the LoadingViewCompose overlay; each matching event handler sets it back to false.
     */
    val loading = mutableStateOf(false)

    // Reloads the vehicle list when the vehicle screen returns
    val vehicleResultLauncher = registerForActivityResult(AppResultContract(4)) {
        vehiclesState.value = UserSession.getVehicles(null)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishWithoutAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_prebooking_edit_registration_plate, this)
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)

        vehiclesState.value = UserSession.getVehicles(null)
        // The ticket screen hands its ticket instead: its order and vehicle stand for the two extras.
        val ticket = intent.getParcelableExtra<BookedTicket>(TICKET_EXTRA)
        // With no BOOKED_ID_EXTRA and a ticket whose order id is 7, bookedId becomes 7; with
        // neither, it becomes -1.
        bookedId = intent.getLongExtra("BOOKED_ID_EXTRA", ticket?.order?.id ?: -1L)
        // The plate extra takes precedence over the ticket's plate, and the matching session
        // vehicle becomes the initial selection.
        vehiclePlate = UserSession.findVehicle(intent.getStringExtra("VEHICLE_PLATE_EXTRA") ?: ticket?.vehicle?.registrationPlate)

        setContent { screenContent() }
    }

    @Subscribe
    fun onEvent(event: PurchaseSuccessEvent) {
        if (event.key == requestKey) {
            loading.value = false

            // The purchased ticket is sent back to the caller under the "ticket" key of the intent
            // this screen was started with.
            intent.putExtra("ticket", event.ticket)
            setResult(Activity.RESULT_OK, intent)
            finish()
            finishWithoutAnimation()
        }
    }

    @Subscribe
    fun onEvent(event: ErrorEvent) {
        if (event.request == requestKey) {
            loading.value = false
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    @Composable
    private fun screenContent() {
        Scaffold(
            backgroundColor = AppTheme.colors.background,
            topBar = { toolbarContent() },
            content = { paddings -> bodyContent(paddings) }
        )
    }

    @Composable
    private fun toolbarContent() {
        ToolBar(
            title = "Selecione o ve\u00edculo",
            onBackClick = { onBackPressed() }
        )
    }

    @Composable
    private fun bodyContent(paddings: PaddingValues) {
        VehicleListSelect(
            Modifier.padding(paddings),
            vehiclesState.value,
            { vehicleResultLauncher.launch(null) },
            { vehiclePlate = UserSession.findVehicle(it); app.tag.ActionHandler(this, 24).invoke(vehiclePlate) },
            vehiclePlate
        )

        LoadingViewCompose(loading)
    }

    companion object {
        /** The booked ticket to edit (BookingTicketActivity's edit action). */
        const val TICKET_EXTRA = "TICKET_EXTRA"

        /** The vehicle list of [activity] inside [paddings] (the screen's content lambda draws it). */
        @JvmStatic
        @Composable
        fun plateScreenContent(activity: BookingEditVehicleRegistrationPlateActivity, paddings: PaddingValues): Unit? {
            activity.bodyContent(paddings)
            // The result is always Unit and never null, even though the declared type is nullable.
            return Unit
        }
    }

    /** Leaves the screen with no closing animation. */
    private fun finishWithoutAnimation() {
        finish()
        // Passing zero for both animation resources turns off the enter and exit animations for
        // this finish.
        overridePendingTransition(0, 0)
    }
}
