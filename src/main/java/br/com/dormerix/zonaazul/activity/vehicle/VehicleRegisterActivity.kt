/*
 * Collects a plate, vehicle type, brand and model, year and insurance flag in a Compose form
 * backed by VehicleRegisterViewModel. The type and year are picked from a modal bottom sheet,
 * while the model search and the plate dialog are opened through one result launcher. The vehicle
 * types arrive over EventBus: onCreate posts a TypesEvent, and only a TypesLoadedEvent or
 * TypesErrorEvent carrying that same request object is taken. Registration replies are matched by
 * identity against vehicleEvent; on success the vehicle is saved to the session and the screen
 * finishes. The sheet state, coroutine scope and keyboard controller are only assigned inside
 * setContent, so showing the sheet needs composition to have started.
 */
package br.com.dormerix.zonaazul.activity.vehicle

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import activity.base.BaseActivity4
import app.backpress2.BackPressHandler
import app.dispatch.AnalyticsTracker
import app.events.RegisterVehicleErrorEvent
import app.events.RegisterVehicleEvent
import app.events.TypesErrorEvent
import app.events.TypesEvent
import app.events.TypesLoadedEvent
import app.core5.UserSession
import app.events.VehicleRegisteredEvent
import app.presenter.ActionSuspendLambda
import booking.compose.CallbackDispatcher
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity
import br.com.dormerix.zonaazul.activity.dialog.VehiclePlateDialog
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.jalravo.ssa.R
import components.RoundButton
import components.ToolBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import theme.AppTheme
import java.util.Calendar

/**
 * Registers a vehicle: its plate, type (a sheet of the vehicle types, ActionSuspendLambda 15), brand
 * and model (VehicleSearchModelActivity, request 221), year (a sheet of the model's years, or the
 * last ones, ActionSuspendLambda 16) and insurance. Going on confirms the plate
 * (VehiclePlateDialog, request 211); CallbackDispatcher 13 then registers the vehicle
 * (RegisterVehicleEvent), which comes back as RESULT_OK with "VEHICLE_EXTRA". Opened in the
 * sign-up flow ("REGISTER_NEW_USER_EXTRA") the screen hands the vehicle on without a result.
 */
@OptIn(ExperimentalMaterialApi::class)
class VehicleRegisterActivity : BaseActivity4() {

    companion object {
        /** The request the callers start this screen for. */
        const val REQUEST_CODE = 205
        /**
         * These go into the launched intents as the "REQUEST_CODE" extra, because
         * registerForActivityResult carries no request code of its own.
         */
        const val REQUEST_SELECT_PLATE = 211
        const val REQUEST_SELECT_BRAND = 221

        /** Model years offered when the model's are not known. */
        private const val YEARS_BACK = 30
    }

    /** Which list the bottom sheet shows. */
    enum class Sheet { TYPES, YEARS }

    /**
     * Both are assigned inside setContent; as lateinit fields, reading them before the first
     * composition throws UninitializedPropertyAccessException, and showSheet and pick depend on
     * them.
     */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    lateinit var scope: CoroutineScope
    /**
     * Nullable because the composition may give no controller; hiding the keyboard is then
     * skipped.
     */
    var keyboardController: SoftwareKeyboardController? = null

    /**
     * viewModels() keeps the form across configuration changes, while the Compose state fields
     * below belong to the activity instance, so after recreation the types are fetched again by
     * onCreate.
     */
    private val model: VehicleRegisterViewModel by viewModels()

    /** The form (CallbackDispatcher 13 reads the year and insurance from it). */
    val viewState: State<VehicleRegisterState>
        get() = model.state

    /** The brand and model picked in the model search. */
    @JvmField val brandState: MutableState<VehicleBrand?> = mutableStateOf(null)
    /**
     * Cleared when a registration reply or error arrives; while true the continue button stays
     * disabled.
     */
    @JvmField val loadingState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Null until a sheet is first shown and never reset on hide, so the hidden sheet keeps its
     * last list.
     */
    @JvmField val sheet: MutableState<Sheet?> = mutableStateOf(null)
    /**
     * Filled only by a TypesLoadedEvent answering typesEvent; until then the type choice shows the
     * raw form.type.
     */
    @JvmField val types: MutableState<List<VehicleType>> = mutableStateOf(emptyList())
    /**
     * Replaced each time the year choice opens.
     */
    @JvmField val years: MutableState<List<Int>> = mutableStateOf(emptyList())

    /** Opened in the sign-up flow: the vehicle is handed on without a result. */
    var fromFlow = false

    /** The vehicle being registered that the session does not hold yet. */
    var pendingVehicle: Vehicle? = null
    /**
     * Identity keys: only bus events whose request is this very object are handled, so replies to
     * other requests on the shared bus are ignored; while vehicleEvent is null every registration
     * reply is dropped.
     */
    var vehicleEvent: RegisterVehicleEvent? = null
    var typesEvent: TypesEvent? = null

    /**
     * The model search and the plate dialog both launch through this one launcher, so both results
     * reach the same CallbackDispatcher.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 13))

    /**
     * Returns the same instance as getFormViewModel.
     */
    fun getViewModel(): VehicleRegisterViewModel = model

    /** The same form under the name the brand and plate results use. */
    fun getFormViewModel(): VehicleRegisterViewModel = model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "vehicle/register"
        // Read before the UI is built so that confirmPlate can pass the flag on to the plate
        // dialog.
        fromFlow = intent.getBooleanExtra("REGISTER_NEW_USER_EXTRA", false)
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 2))
        setContent {
            modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            scope = rememberCoroutineScope()
            keyboardController = LocalSoftwareKeyboardController.current
            AppTheme {
                ModalBottomSheetLayout(sheetState = modalBottomSheetState, sheetContent = { SheetContent() }) {
                    Scaffold(
                        topBar = { ToolBar(title = stringResource(R.string.register_vehicle_toolbar), onBackClick = { onBackPressedDispatcher.onBackPressed() }) },
                    ) { padding -> Form(Modifier.padding(padding)) }
                }
            }
        }
        // The request object is kept so the type subscribers can tell their own reply from any
        // other on the bus.
        typesEvent = TypesEvent()
        EventBus.getDefault().post(typesEvent)
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning from the model search or the plate dialog counts
        // the screen again.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    @androidx.compose.runtime.Composable
    private fun Form(modifier: Modifier) {
        // Despite its name, this holds the whole VehiclePlateForm, not only the plate text.
        val form = viewState.value.plate
        Column(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedTextField(
                value = form.plate, onValueChange = model::updatePlate, modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.msa_vehicle_register_plate)) }, singleLine = true,
            )
            // Shows the loaded type's name when form.type matches a vehicleType; before the types
            // load, or for an unknown code, the raw code is shown.
            Choice(stringResource(R.string.msa_vehicle_register_type), types.value.firstOrNull { it.vehicleType == form.type }?.name ?: form.type) { showSheet(Sheet.TYPES) }
            Choice(stringResource(R.string.msa_vehicle_register_model), form.brand) { openModelSearch() }
            Choice(stringResource(R.string.msa_vehicle_register_year), form.year) {
                // Offers the picked brand's model years; with no brand picked, the empty array
                // makes showYearOptions fall back to the recent years.
                showYearOptions(brandState.value?.years ?: IntArray(0))
            }
            Row(Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.msa_vehicle_register_insurance), Modifier.weight(1f))
                // Insurance is stored as text, and only "true" turns the switch on, so the empty
                // default shows it off.
                Switch(checked = form.insurance == "true", onCheckedChange = model::updateInsurance)
            }
            RoundButton(
                text = stringResource(R.string.msa_vehicle_register_continue),
                onClick = { confirmPlate() },
                modifier = Modifier.fillMaxWidth(),
                enabled = model.isComplete && !loadingState.value,
            )
        }
    }

    @androidx.compose.runtime.Composable
    private fun Choice(label: String, value: String, onClick: () -> Unit) {
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
            Text(label)
            // An empty value shows the "choose" placeholder instead of a blank line.
            Text(value.ifEmpty { stringResource(R.string.msa_vehicle_register_choose) })
        }
    }

    @androidx.compose.runtime.Composable
    private fun SheetContent() {
        LazyColumn(Modifier.padding(16.dp)) {
            when (sheet.value) {
                Sheet.TYPES -> items(types.value) { type ->
                    Text(type.name ?: type.vehicleType.orEmpty(), Modifier.fillMaxWidth().clickable { pick(type, 15) }.padding(12.dp))
                }
                Sheet.YEARS -> items(years.value) { year ->
                    Text(year.toString(), Modifier.fillMaxWidth().clickable { pick(year, 16) }.padding(12.dp))
                }
                // With no sheet chosen yet, the list holds one blank row.
                null -> item { Text("") }
            }
        }
    }

    /** Stores the value picked in the sheet and hides it (ActionSuspendLambda 15 type, 16 year). */
    private fun pick(value: Any, case: Int) {
        // ActionSuspendLambda is cast to the suspend block type that launch takes; the case number
        // (15 or 16) selects what it does with the value.
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = ActionSuspendLambda(this, value, null, case) as suspend CoroutineScope.() -> Unit)
    }

    private fun showSheet(which: Sheet) {
        sheet.value = which
        // The plate field may still have the keyboard open, which would cover the sheet.
        keyboardController?.hide()
        // show() suspends until the sheet is shown, so it runs in the composition's coroutine
        // scope.
        scope.launch { modalBottomSheetState.show() }
    }

    /** Offers [modelYears] (newest first), or the last years when the model's are not known. */
    fun showYearOptions(modelYears: IntArray) {
        // If the calendar says year Y, the fallback list runs from Y+1 down to Y−29, which is 31
        // entries.
        val current = Calendar.getInstance().get(Calendar.YEAR) + 1
        years.value = if (modelYears.isNotEmpty()) modelYears.sortedDescending() else (current downTo current - YEARS_BACK).toList()
        showSheet(Sheet.YEARS)
    }

    private fun openModelSearch() {
        // The brand text already in the form is sent as the search's starting query.
        launcher.launch(
            Intent(this, VehicleSearchModelActivity::class.java)
                .putExtra("REQUEST_CODE", REQUEST_SELECT_BRAND)
                .putExtra("ADD_VEHICLE_EXTRA", true)
                .putExtra("MODEL_QUERY", viewState.value.plate.brand)
        )
        applyForwardTransition()
    }

    private fun confirmPlate() {
        val form = viewState.value.plate
        // The type extra is null when the types are not loaded or nothing matches, and the year is
        // sent as -1 when its text is not a number.
        launcher.launch(
            Intent(this, VehiclePlateDialog::class.java)
                .putExtra("REQUEST_CODE", REQUEST_SELECT_PLATE)
                .putExtra("REGISTER_NEW_USER_EXTRA", fromFlow)
                .putExtra("ADD_VEHICLE_EXTRA", true)
                .putExtra("VEHICLE_PLATE_EXTRA", form.plate)
                .putExtra("VEHICLE_BRAND_EXTRA", brandState.value)
                .putExtra("VEHICLE_TYPE_EXTRA", types.value.firstOrNull { it.vehicleType == form.type })
                .putExtra("VEHICLE_YEAR_EXTRA", form.year.toIntOrNull() ?: -1)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TypesLoadedEvent) {
        // A null list from the server is stored as empty.
        if (event.request === typesEvent) types.value = event.types.orEmpty()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TypesErrorEvent) {
        if (event.request === typesEvent) handleError(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VehicleRegisteredEvent) {
        // Drops replies when no registration is pending or when the reply answers another request.
        if (vehicleEvent == null || event.request !== vehicleEvent) return
        loadingState.value = false
        // Prefers the vehicle from the reply and falls back to pendingVehicle, which is then
        // cleared so a later reply cannot reuse it.
        val registered = event.vehicle ?: pendingVehicle
        pendingVehicle = null
        // Kept in the local store and selected, as RegisterVehicleActivity keeps a registered vehicle.
        registered?.let { UserSession.saveVehicle(this, it) }
        // In the sign-up flow the screen finishes without setResult, so the caller sees Android's
        // default RESULT_CANCELED.
        if (fromFlow) {
            finish()
            applyExitAnimation()
        } else {
            // The vehicle, which may be null if neither source had one, is put into this
            // activity's own intent, and that intent is returned as the result data.
            intent.putExtra("VEHICLE_EXTRA", registered)
            setResult(RESULT_OK, intent)
            finish()
            applyExitAnimation()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RegisterVehicleErrorEvent) {
        if (vehicleEvent == null || event.request !== vehicleEvent) return
        // Loading is cleared before the error is shown, so the continue button becomes usable
        // again.
        loadingState.value = false
        handleError(event)
    }
}
