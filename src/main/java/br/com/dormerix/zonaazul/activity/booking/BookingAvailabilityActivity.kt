/*
 * Shows the fares a place offers for a chosen entry and exit window and the selected vehicle, and
 * opens the detail of the fare that is tapped. loadAvailability posts an AvailabilityCheckEvent on
 * the EventBus and keeps it in request. The two onEvent handlers accept only answers to that same
 * object, and they update the Compose states loading, failed and availability that scaffoldContent
 * reads. When no vehicle is selected, loadAvailability shows the bottom sheet instead, and its
 * button registers a vehicle through addVehicleLauncher. A registered or picked vehicle reloads
 * the fares with reload set.
 */
package br.com.dormerix.zonaazul.activity.booking

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import activity.base.BaseActivity4
import app.core5.UserSession
import app.events.AvailabilityCheckEvent
import app.events.AvailabilityFailure
import app.events.AvailabilityLoaded
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.booking.BookingAvailability
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityBody
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import components.RoundButton
import components.ToolBar
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import theme.AppTheme

/**
 * The fares of a place ("FEATURE") for the window the date screen chose ("INITIAL_DATE_TIME",
 * "FINISH_DATE_TIME") and the selected vehicle: the availability is asked of the booking backend
 * (AvailabilityCheckEvent) and each fare opens its detail. Without a vehicle the sheet asks for
 * one.
 */
@OptIn(ExperimentalMaterialApi::class)
class BookingAvailabilityActivity : BaseActivity4() {

    /**
     * Both are set during the first composition. loadAvailability and addVehicle check
     * scope.isInitialized before touching either, because the end of onCreate calls
     * loadAvailability before any composition has run.
     */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    lateinit var scope: CoroutineScope
    /**
     * The place comes from "FEATURE". Its localId, else its id, identifies it in the request body,
     * and its title heads the toolbar.
     */
    @JvmField var item: BookingAvailabilityItem? = null
    @JvmField var initialDateTime: String? = null
    @JvmField var finishDateTime: String? = null
    /** The booking's vehicle; the sheet asks for one only while there is none. */
    var selectedVehicle: Vehicle? by mutableStateOf(null)
    /**
     * Filled by AvailabilityLoaded. scaffoldContent lists its fares only while loading and failed
     * are both false.
     */
    @JvmField val availability: MutableState<BookingAvailability?> = mutableStateOf(null)
    @JvmField val loading = mutableStateOf(false)
    /**
     * Set by AvailabilityFailure and cleared by each new request. In scaffoldContent it hides the
     * fare list, but only when loading is false.
     */
    @JvmField val failed = mutableStateOf(false)
    /**
     * Holds the last event posted, and answers are matched to it by identity. After a reload, for
     * example, a late answer to the earlier event is ignored. A non-null value also tells
     * loadAvailability that a first load was already sent.
     */
    private var request: AvailabilityCheckEvent? = null

    /**
     * Only RESULT_OK counts. The session's selected vehicle is read again and the fares reload
     * with reload set to true, so the earlier request does not block them. Any other result
     * changes nothing.
     */
    private val addVehicleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            selectedVehicle = UserSession.getSelectedVehicle(this)
            loadAvailability(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 on, the typed getParcelableExtra is used; older versions fall back to the
        // deprecated untyped one.
        item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("FEATURE", BookingAvailabilityItem::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra("FEATURE")
        }
        initialDateTime = intent.getStringExtra("INITIAL_DATE_TIME")
        finishDateTime = intent.getStringExtra("FINISH_DATE_TIME")
        selectedVehicle = UserSession.getSelectedVehicle(this)
        setContent {
            modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            scope = rememberCoroutineScope()
            // Without a vehicle, this is the call that shows the sheet, because scope exists by
            // now. With a vehicle, the request posted at the end of onCreate is already set, so
            // this call returns without posting.
            LaunchedEffect(Unit) { loadAvailability(false) }
            AppTheme {
                ModalBottomSheetLayout(
                    sheetState = modalBottomSheetState,
                    sheetContent = {
                        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                            // The sheet has content only while no vehicle is selected; otherwise
                            // it stays empty.
                            if (selectedVehicle == null) {
                                Text("Cadastre um veículo para reservar.")
                                RoundButton(text = "Cadastrar veículo", onClick = { addVehicle() }, modifier = Modifier.fillMaxWidth())
                            }
                        }
                    },
                ) {
                    Scaffold(topBar = { ToolBar(title = item?.title ?: "Disponibilidade", onBackClick = { finishWithTransition() }) }) { padding ->
                        scaffoldContent(this, padding)
                    }
                }
            }
        }
        // This runs before the first composition. With a vehicle, it posts the request. Without
        // one, scope is not yet set, so no sheet shows until the LaunchedEffect repeats the call.
        loadAvailability(false)
    }

    /** Asks for the fares; without a vehicle the sheet asks for one first. */
    fun loadAvailability(reload: Boolean) {
        // The state property is copied into a local so that the null check smart-casts and the
        // same vehicle is used for the whole body.
        val vehicle = selectedVehicle
        if (vehicle == null) {
            if (::scope.isInitialized) scope.launch { modalBottomSheetState.show() }
            return
        }
        // Without reload, only the first call posts; onCreate and the LaunchedEffect both pass
        // false, so one request goes out. A vehicle change passes true and always posts.
        if (request != null && !reload) return
        loading.value = true
        // An earlier failure is cleared so that scaffoldContent shows the loading text again
        // instead of the no-vacancy message.
        failed.value = false
        // The place's localId is preferred over its id, and the plate comes from the vehicle
        // checked above.
        val body = BookingAvailabilityBody(item?.localId ?: item?.id, initialDateTime, finishDateTime, vehicle.registrationPlate)
        request = AvailabilityCheckEvent(body).also { EventBus.getDefault().post(it) }
    }

    @Subscribe
    fun onEvent(event: AvailabilityLoaded) {
        // An answer to any other event, such as one replaced by a reload, leaves the states
        // unchanged.
        if (event.request !== request) return
        loading.value = false
        availability.value = event.availability
    }

    @Subscribe
    fun onEvent(event: AvailabilityFailure) {
        if (event.request !== request) return
        loading.value = false
        failed.value = true
    }

    /** The vehicle picked on the sheet (by id) becomes the booking's vehicle. */
    fun selectVehicle(id: Long?) {
        val realm = Realm.getDefaultInstance()
        // copyFromRealm detaches the found vehicle, so it can still be read after the Realm is
        // closed on the next line.
        val vehicle = realm.where(Vehicle::class.java).equalTo("id", id).findFirst()?.let { realm.copyFromRealm(it) }
        realm.close()
        // A null id or an id with no match leaves the selection and the fares as they are.
        if (vehicle != null) {
            UserSession.selectVehicle(this, vehicle)
            selectedVehicle = vehicle
            loadAvailability(true)
        }
    }

    /** Registers a new vehicle; once registered it is selected and the fares reload. */
    fun addVehicle() {
        // The sheet is hidden before the registration screen opens; when it returns with
        // RESULT_OK, addVehicleLauncher reloads.
        if (::scope.isInitialized) scope.launch { modalBottomSheetState.hide() }
        addVehicleLauncher.launch(Intent().setClassName(this, "br.com.dormerix.zonaazul.activity.RegisterVehicleActivity"))
        applyForwardTransition()
    }

    /** Opens the fare's detail with the window and the place. */
    fun openFare(fare: BookingFare) {
        // The detail screen receives the same "FEATURE", "INITIAL_DATE_TIME" and
        // "FINISH_DATE_TIME" extras this screen got, plus the tapped fare as "FARE".
        startActivity(
            Intent().setClassName(this, "br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityDetailActivity")
                .putExtra("FEATURE", item)
                .putExtra("FARE", fare)
                .putExtra("INITIAL_DATE_TIME", initialDateTime)
                .putExtra("FINISH_DATE_TIME", finishDateTime),
        )
        applyForwardTransition()
    }

    companion object {
        @JvmStatic
        @Composable
        fun scaffoldContent(activity: BookingAvailabilityActivity, padding: PaddingValues): Unit? {
            Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("Veículo: " + (activity.selectedVehicle?.registrationPlate ?: "nenhum"))
                // Loading takes precedence over failed, and failed over the list. With no
                // availability or no fares, nothing appears under the plate line. Each row shows
                // the garage name (else the place title) and the total (0 when missing), and
                // tapping it calls openFare.
                when {
                    activity.loading.value -> Text("Buscando disponibilidade…")
                    activity.failed.value -> Text("Não há vagas para esse período.")
                    else -> activity.availability.value?.fares.orEmpty().forEach { fare ->
                        Text(
                            (fare.garage?.name ?: activity.item?.title.orEmpty()) + " — " + CurrencyFormatter.formatCurrency(fare.total ?: 0f, false),
                            Modifier.fillMaxWidth().clickable { activity.openFare(fare) }.padding(vertical = 12.dp),
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            }
            return Unit
        }
    }
}
