package br.com.dormerix.zonaazul.activity.booking

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity4
import activity.base.SwitchListener
import app.core5.UserSession
import app.events.BookingLocalFailure
import app.events.BookingLocalLoaded
import app.events.LocalCreateEvent
import app.screens.indexedItemContent
import app.screens.itemContent
import app.tag.ActionHandler
import booking.compose.BookingAvailabilityItemsLambda
import booking.compose.BookingScreenLambda
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingLocal
import br.com.dormerix.zonaazul.model.booking.BookingLocalBody
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import components.RoundButton
import components.ToolBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import theme.AppTheme

/**
 * The places of one booking feature (the "TITLE" and "TYPE" extras of the booking dashboard, or a
 * "routeNotification" bundle): loads the feature's page (LocalCreateEvent with the type, or the
 * place a search picked; answered with BookingLocalLoaded), lists its sections' places, lets the
 * user search another place (BookingSearchLocalActivity, whose "FEATURE" result SwitchListener 26
 * hands back) and opens a tapped place's dates (BookingDateActivity).
 * The scaffold's body is BookingScreenLambda 2.
 */
class BookingFeatureActivity : BaseActivity4() {

    @JvmField
    val featureTitle: MutableState<String?> = mutableStateOf(null)

    @JvmField
    val bookingLocal: MutableState<BookingLocal?> = mutableStateOf(null)

    @JvmField
    var localId: Long? = null

    @JvmField
    var type: Long? = null

    var localRequest: LocalCreateEvent? = null

    val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        SwitchListener(this, 26).onActivityResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        featureTitle.value = intent.getStringExtra("TITLE")
        type = if (intent.hasExtra("TYPE")) intent.getLongExtra("TYPE", 0L) else null
        vehicle = UserSession.getSelectedVehicle(this)
        val activity = this
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = activity.featureTitle.value ?: stringResource(R.string.booking_title),
                            onBackClick = { activity.onBackPressedDispatcher.onBackPressed() },
                        )
                    },
                ) { padding -> BookingScreenLambda(activity, 2).invoke(padding, currentComposer, 0) }
            }
        }
        loadLocal(true)
    }

    /** Asks for the feature's local; [showLoader] shows the loading dialog meanwhile. */
    fun loadLocal(showLoader: Boolean) {
        if (showLoader) showLoading()
        val request = LocalCreateEvent(BookingLocalBody(type = type?.toString(), localId = localId))
        localRequest = request
        EventBus.getDefault().post(request)
    }

    @Subscribe
    fun onEvent(event: BookingLocalLoaded) {
        if (event.request !== localRequest) return
        hideLoading()
        bookingLocal.value = event.local
    }

    @Subscribe
    fun onEvent(event: BookingLocalFailure) {
        if (event.request !== localRequest) return
        hideLoading()
        DialogHelper.showError(this, event, 1, screenName)
    }

    /** Opens the search of another place; its choice comes back as the "FEATURE" result. */
    fun openSearch() {
        searchLauncher.launch(Intent(this, BookingSearchLocalActivity::class.java))
        applyForwardTransition()
    }

    /** Opens the dates of [item]; [fromRoute] tells that a notification's route chose it. */
    fun openAvailability(item: BookingAvailabilityItem, fromRoute: Boolean) {
        val intent = Intent(this, BookingDateActivity::class.java)
        intent.putExtra("FEATURE", item)
        intent.putExtra("FROM_ROUTE", fromRoute)
        startActivity(intent)
        applyForwardTransition()
    }

    fun selectVehicleById(vehicleId: Long?) {
        val selected = UserSession.getVehicleById(vehicleId, "id") ?: return
        vehicle = selected
        ViewUtils.savePreference(this, UserSession.SELECTED_VEHICLE_KEY, selected.id)
        loadLocal(true)
    }

    /** Adding a vehicle opens its registration; the new vehicle comes back as result 205. */
    fun openAddVehicle() {
        startActivityForResult(Intent(this, RegisterVehicleActivity::class.java), 205)
        applyForwardTransition()
    }

    companion object {
        @JvmStatic
        @Composable
        fun featureScreenContent(activity: BookingFeatureActivity, padding: PaddingValues): Unit? {
            val sections = activity.bookingLocal.value?.sections.orEmpty()
            LazyColumn(Modifier.fillMaxSize().padding(padding).padding(16.dp)) {
                item { Text(activity.featureTitle.value ?: "", Modifier.padding(bottom = 8.dp), color = AppTheme.colors.titleText, fontSize = 20.sp) }
                // Each section's title, then its places; a place tapped opens its dates (ActionHandler 25).
                sections.forEach { section ->
                    item(content = itemContent(BookingScreenLambda(section, 3)))
                    val places = section.items.orEmpty()
                    items(places.size, itemContent = indexedItemContent(BookingAvailabilityItemsLambda(places, { place: Any? -> ActionHandler(activity, 25).invoke(place) })))
                }
                item {
                    RoundButton(
                        text = stringResource(R.string.scr_booking_search_place),
                        onClick = { activity.openSearch() },
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    )
                }
            }
            return Unit
        }
    }
}
