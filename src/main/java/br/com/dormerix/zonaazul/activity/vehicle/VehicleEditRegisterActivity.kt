/*
 * Edits a vehicle's data in two steps chosen by a tab row. registerStepContent draws each step as
 * a lazy list that ends in a spacer the size of the save bar. Shared state lives in the view
 * model's state (form, types, years, saving flag) and in this activity's Compose state fields
 * (open sheet, tab, fuels, ticked fuels, model years, loading). Sheet picks go through
 * ActionSuspendLambda with a case number. Requests are EventBus events kept in fields, and each
 * @Subscribe handler acts only on a reply whose request is that same object.
 */
package br.com.dormerix.zonaazul.activity.vehicle

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import activity.base.BaseActivity4
import api.ApiServiceFactory
import api.VehicleApi
import app.backpress2.BackPressHandler
import app.dispatch.AnalyticsTracker
import app.events.CancelTagEvent
import app.events.FuelTypesEvent
import app.events.ParkingListResult
import app.events.SimpleEvent
import app.events.TollTagFailure
import app.events.TypesErrorEvent
import app.events.TypesEvent
import app.events.TypesLoadedEvent
import app.events.VehicleLoadedEvent
import app.events.VehicleLookupResult
import app.events.VehicleRequestError
import app.presenter.ActionSuspendLambda
import app.vehicle.VehicleEditState
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrandModelYears
import br.com.dormerix.zonaazul.model.VehiclePriceYear
import br.com.dormerix.zonaazul.model.VehicleVersion
import br.com.jalravo.ssa.R
import components.RoundButton
import components.ToolBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tabs.FileTabsState
import theme.AppTheme
import vehicleform.VehicleFormState
import java.util.Calendar

/**
 * Edits the registration of a vehicle ("VEHICLE_EXTRA", e.g. from VehicleLicensingActivity) in two
 * steps ([FileTabsState]): the vehicle (type, year, version and fuels picked in a sheet,
 * ActionSuspendLambda 10, 11, 12 and 14; the years and versions are the model's in the valuation
 * when it knows them) and its registration (RENAVAM, and the state picked in a sheet, ActionSuspendLambda 13).
 * Saving sends the changed fields (VehicleLookupResult); the updated vehicle comes back as
 * RESULT_OK with "VEHICLE_EXTRA".
 */
@OptIn(ExperimentalMaterialApi::class)
class VehicleEditRegisterActivity : BaseActivity4() {

    companion object {
        /** The request the callers start this screen for. */
        const val REQUEST_CODE = 206

        /** The class's Compose stability flag: 0, its state is mutable. */
        const val classFlag = 0

        /** Model years offered back from next year. */
        private const val YEARS_BACK = 30

        /** The states (UF) a vehicle can be licensed in. */
        private val STATES = listOf(
            "AC", "AL", "AP", "AM", "BA", "CE", "DF", "ES", "GO", "MA", "MT", "MS", "MG", "PA", "PB", "PR",
            "PE", "PI", "RJ", "RN", "RS", "RO", "RR", "SC", "SP", "SE", "TO",
        )

        /**
         * One step of the form: its fields, then room for the save bar ([barSize], as measured)
         * so that the last field is not hidden behind it.
         */
        @JvmStatic
        @Composable
        fun registerStepContent(
            activity: VehicleEditRegisterActivity, listState: LazyListState, barSize: MutableState<IntSize>,
            scope: AnimatedContentScope, step: FileTabsState,
        ): Unit? {
            // Collected as state, so the step recomposes whenever the view model changes the form,
            // types or years.
            val state = activity.getViewModel().state.collectAsState()
            // Keyed on the step, so each tab switch scrolls back to the top of the shared list
            // state.
            LaunchedEffect(step) { listState.scrollToItem(0) }
            LazyColumn(state = listState) {
                when (step) {
                    // Each step is a single item holding all its fields; the spacer item below
                    // always comes last.
                    FileTabsState.VEHICLE -> item { registerItem(state, activity, listState, this) }
                    FileTabsState.REGISTRATION -> item { registrationItem(state, activity) }
                }
                item { formFieldsItem(barSize, this) }
            }
            // The result is always Unit, never null.
            return Unit
        }

        /** The vehicle step: plate (not editable), type, brand and model, year, version and fuels. */
        @JvmStatic
        @Composable
        fun registerItem(
            state: State<VehicleFormState>, activity: VehicleEditRegisterActivity, listState: LazyListState,
            scope: LazyItemScope,
        ): Unit? {
            val form = state.value.form
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The plate gets no click handler, so it cannot be changed here.
                Choice(stringResource(R.string.msa_vehicle_register_plate), form.plate, null)
                // Shows the loaded type's name for the form's code. It falls back to the raw code
                // while types are unloaded or when none matches.
                Choice(stringResource(R.string.msa_vehicle_register_type), state.value.types?.firstOrNull { it.vehicleType == form.type }?.name ?: form.type) {
                    activity.showSheet(Sheet.TYPES)
                }
                // Empty parts are dropped before joining, so brand "X" with an empty model shows
                // just "X".
                Choice(stringResource(R.string.msa_vehicle_register_model), listOf(form.brand, form.model).filter { it.isNotEmpty() }.joinToString(" "), null)
                Choice(stringResource(R.string.msa_vehicle_register_year), form.year) { activity.showSheet(Sheet.YEARS) }
                Choice(stringResource(R.string.vehicles_detail_version_sheet_title), form.version) { activity.showSheet(Sheet.VERSIONS) }
                // Each ticked fuel code is shown by its name from fuels, or as the code itself,
                // separated by ", ".
                Choice(stringResource(R.string.vehicles_detail_fuel_sheet_title), form.fuelTypes.joinToString { type -> activity.fuels.value.firstOrNull { it.type == type }?.name ?: type }) {
                    activity.showSheet(Sheet.FUELS)
                }
            }
            return Unit
        }

        /** The space the save bar covers, as measured into [barSize]. */
        @JvmStatic
        @Composable
        fun formFieldsItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? {
            // The bar's measured pixel height is converted to dp. It is zero until onSizeChanged
            // first reports.
            Spacer(Modifier.height(with(LocalDensity.current) { barSize.value.height.toDp() }))
            return Unit
        }

        /** The registration step: RENAVAM and the state the vehicle is licensed in. */
        @Composable
        private fun registrationItem(state: State<VehicleFormState>, activity: VehicleEditRegisterActivity) {
            val form = state.value.form
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Each keystroke goes straight to the view model's updateRenavam. The number
                // keyboard is only requested; the text is not filtered here.
                OutlinedTextField(
                    value = form.renavam, onValueChange = activity.getViewModel()::updateRenavam, modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.msb_register_info_renavam)) }, singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                Choice(stringResource(R.string.ui_state), form.state) { activity.showSheet(Sheet.STATES) }
            }
        }

        /**
         * A labelled value row. When the value is empty it shows the "choose" prompt instead.
         */
        @Composable
        private fun Choice(label: String, value: String, onClick: (() -> Unit)?) {
            // Only rows given an onClick react to taps.
            val modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
            Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text(label)
                Text(value.ifEmpty { stringResource(R.string.msa_vehicle_register_choose) })
            }
        }
    }

    /** Which list the bottom sheet shows. */
    enum class Sheet { TYPES, YEARS, VERSIONS, STATES, FUELS }

    /**
     * These three are assigned inside setContent, so they may only be used after the first
     * composition.
     */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    lateinit var scope: CoroutineScope
    var keyboardController: SoftwareKeyboardController? = null

    private val model: VehicleEditRegisterViewModel by viewModels()

    /**
     * Gives the companion's composables, which receive the activity, access to the private model.
     */
    fun getViewModel(): VehicleEditRegisterViewModel = model

    /** The vehicle being edited (the toll tag cancel, ActionDispatcher 26, reads its plate). */
    @JvmField val editState: MutableState<VehicleEditState> = mutableStateOf(VehicleEditState())
    /**
     * Disables the save button while true; the toll tag events reset it to false.
     */
    @JvmField val isLoading: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Null shows an empty sheet.
     */
    @JvmField val sheet: MutableState<Sheet?> = mutableStateOf(null)
    @JvmField val tab: MutableState<FileTabsState> = mutableStateOf(FileTabsState.VEHICLE)
    /** The fuels the fuel sheet offers, and the types ticked in it. */
    @JvmField val fuels: MutableState<List<FuelType>> = mutableStateOf(emptyList())
    /**
     * A snapshot list, so ticking a box redraws the sheet. showSheet refills it from the form each
     * time the fuel sheet opens.
     */
    @JvmField val fuelChoice = mutableStateListOf<String>()
    /** The model's years in the valuation, each with its versions. */
    @JvmField val modelYears: MutableState<List<VehiclePriceYear>> = mutableStateOf(emptyList())

    /**
     * Each request event is kept so replies can be matched to it by identity (===). Replies to
     * other requests are ignored.
     */
    var cancelTagEvent: CancelTagEvent? = null
    var typesEvent: TypesEvent? = null
    var updateEvent: VehicleLookupResult? = null
    var fuelTypesEvent: FuelTypesEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "vehicle/edit"
        // May be null, in which case no model years are loaded.
        val edited = intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
        vehicle = edited
        editState.value = VehicleEditState(edited)
        model.load(edited)
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 1))
        setContent {
            // Sheet state, scope and keyboard controller are created in composition and stored in
            // fields for showSheet and the pick methods.
            modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            scope = rememberCoroutineScope()
            keyboardController = LocalSoftwareKeyboardController.current
            val listState = rememberLazyListState()
            // The save bar's size, written by its onSizeChanged and read by the spacer at the end
            // of each step.
            val barSize = remember { mutableStateOf(IntSize.Zero) }
            AppTheme {
                ModalBottomSheetLayout(sheetState = modalBottomSheetState, sheetContent = { SheetContent() }) {
                    Scaffold(
                        topBar = { ToolBar(title = stringResource(R.string.zul_edit_vehicle), onBackClick = { onBackPressedDispatcher.onBackPressed() }) },
                        bottomBar = { SaveBar(Modifier.onSizeChanged { barSize.value = it }) },
                    ) { padding ->
                        Column(Modifier.padding(padding)) {
                            // The tab index is the enum's ordinal, so the order of the Tabs below
                            // must follow FileTabsState's declaration order.
                            TabRow(selectedTabIndex = tab.value.ordinal) {
                                Tab(tab.value == FileTabsState.VEHICLE, { tab.value = FileTabsState.VEHICLE }, text = { Text(stringResource(R.string.msa_vehicle_register_model)) })
                                Tab(tab.value == FileTabsState.REGISTRATION, { tab.value = FileTabsState.REGISTRATION }, text = { Text(stringResource(R.string.msb_register_info_renavam)) })
                            }
                            // Animates between the two steps whenever tab.value changes.
                            AnimatedContent(targetState = tab.value, label = "step") { step ->
                                registerStepContent(this@VehicleEditRegisterActivity, listState, barSize, this, step)
                            }
                        }
                    }
                }
            }
        }
        // Posted after setContent. Only a TypesLoadedEvent or TypesErrorEvent carrying this same
        // object is handled.
        typesEvent = TypesEvent()
        EventBus.getDefault().post(typesEvent)
        edited?.modelId?.let { loadModelYears(it) }
    }

    /** Asks the valuation for the model's years and versions; without them the sheets offer the last years and no version. */
    private fun loadModelYears(modelId: String) {
        // On failure modelYears stays empty. The year sheet then offers a fixed range and the
        // version sheet offers nothing.
        ApiServiceFactory.getRetrofit().create(VehicleApi::class.java).getModelYears(modelId).enqueue(object : Callback<VehicleBrandModelYears> {
            override fun onResponse(call: Call<VehicleBrandModelYears>, response: Response<VehicleBrandModelYears>) {
                // The state write is posted to the main thread. A missing body gives an empty
                // list.
                runOnUiThread { modelYears.value = response.body()?.years.orEmpty() }
            }

            override fun onFailure(call: Call<VehicleBrandModelYears>, t: Throwable) {}
        })
    }

    override fun onResume() {
        super.onResume()
        // Uses the screenName set in onCreate.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    @Composable
    private fun SaveBar(modifier: Modifier) {
        val state = model.state.collectAsState().value
        // Enabled only when the form is valid, no save is running and no toll tag request is
        // pending.
        RoundButton(
            text = stringResource(R.string.tgbind_label_save),
            onClick = { save() },
            modifier = modifier.fillMaxWidth().padding(16.dp),
            enabled = state.isValid && !state.isSaving && !isLoading.value,
        )
    }

    @Composable
    private fun SheetContent() {
        val state = model.state.collectAsState().value
        LazyColumn(Modifier.padding(16.dp)) {
            when (sheet.value) {
                Sheet.TYPES -> items(state.types.orEmpty()) { type ->
                    Text(type.name ?: type.vehicleType.orEmpty(), Modifier.fillMaxWidth().clickable { pick(type, 10) }.padding(12.dp))
                }
                // These years are filled in by showSheet just before the sheet opens.
                Sheet.YEARS -> items(state.years.orEmpty()) { year ->
                    Text(year.toString(), Modifier.fillMaxWidth().clickable { pick(year, 11) }.padding(12.dp))
                }
                // Empty when the model's years are unknown or none matches the form's year.
                Sheet.VERSIONS -> items(versions()) { version ->
                    Text(version.version ?: version.name.orEmpty(), Modifier.fillMaxWidth().clickable { pickVersion(version) }.padding(12.dp))
                }
                Sheet.STATES -> items(STATES) { uf ->
                    Text(uf, Modifier.fillMaxWidth().clickable { pick(uf, 13) }.padding(12.dp))
                }
                Sheet.FUELS -> {
                    items(fuels.value) { fuel ->
                        Row(Modifier.fillMaxWidth().padding(4.dp)) {
                            // Ticking adds the fuel's code and unticking removes it. Nothing
                            // reaches the form until Continue is pressed.
                            Checkbox(checked = fuel.type in fuelChoice, onCheckedChange = { checked ->
                                if (checked) fuelChoice.add(fuel.type.orEmpty()) else fuelChoice.remove(fuel.type)
                            })
                            Text(fuel.name ?: fuel.type.orEmpty(), Modifier.padding(12.dp))
                        }
                    }
                    // Sends a copy of the ticked codes, so later changes to fuelChoice do not
                    // affect the sent list.
                    item { RoundButton(text = stringResource(R.string.msa_vehicle_register_continue), onClick = { pick(fuelChoice.toList(), 14) }, modifier = Modifier.fillMaxWidth()) }
                }
                null -> item { Text("") }
            }
        }
    }

    /** Stores the value picked in the sheet and hides it (ActionSuspendLambda 10 type, 11 year, 13 state, 14 fuels). */
    private fun pick(value: Any, case: Int) {
        // Runs in the composition's scope, so a pending pick is cancelled if the content leaves
        // composition.
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = ActionSuspendLambda(this, value, null, case) as suspend CoroutineScope.() -> Unit)
    }

    /** The versions of the model year in the form. */
    private fun versions(): List<VehicleVersion> =
        modelYears.value.firstOrNull { it.year?.toString() == model.state.value.form.year }?.versions.orEmpty()

    /** Stores the version picked in the sheet and hides it (ActionSuspendLambda 12). */
    private fun pickVersion(version: VehicleVersion) {
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = ActionSuspendLambda(version, this, null, 12) as suspend CoroutineScope.() -> Unit)
    }

    fun showSheet(which: Sheet) {
        if (which == Sheet.YEARS) {
            // If the current year is Y, the fallback runs from Y+1 down to Y-29: 31 years, newest
            // first.
            val current = Calendar.getInstance().get(Calendar.YEAR) + 1
            val known = modelYears.value.mapNotNull { it.year }.sortedDescending()
            // The model's known years, newest first, take precedence over the fallback range.
            model.state.value = model.state.value.copy(years = known.ifEmpty { (current downTo current - YEARS_BACK).toList() })
        }
        if (which == Sheet.FUELS) {
            // The ticks are reset to the form's fuels on each opening, so ticks never confirmed
            // with Continue are dropped.
            fuelChoice.clear()
            fuelChoice.addAll(model.state.value.form.fuelTypes)
            // Fuel types are requested only while none have been received yet.
            if (fuels.value.isEmpty()) {
                fuelTypesEvent = FuelTypesEvent()
                EventBus.getDefault().post(fuelTypesEvent)
            }
        }
        sheet.value = which
        keyboardController?.hide()
        // show() is a suspending animation, so it is launched rather than called.
        scope.launch { modalBottomSheetState.show() }
    }

    private fun save() {
        // Disables the save button until a VehicleLoadedEvent or VehicleRequestError for this
        // request arrives.
        model.setSaving(true)
        updateEvent = VehicleLookupResult(model.state.value.vehicle?.id, model.body())
        EventBus.getDefault().post(updateEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TypesLoadedEvent) {
        // Replies to other type requests are ignored.
        if (event.request === typesEvent) model.state.value = model.state.value.copy(types = event.types.orEmpty())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TypesErrorEvent) {
        if (event.request === typesEvent) handleError(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ParkingListResult) {
        // ParkingListResult carries untyped items; only the reply to fuelTypesEvent is read, as
        // fuel types.
        @Suppress("UNCHECKED_CAST")
        if (event.request === fuelTypesEvent) fuels.value = (event.items as List<FuelType>?).orEmpty()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VehicleLoadedEvent) {
        // Also returns when no save has been started, since updateEvent is still null.
        if (updateEvent == null || event.request !== updateEvent) return
        model.setSaving(false)
        // The updated vehicle is put back into the launching intent, which is returned as the
        // result.
        intent.putExtra("VEHICLE_EXTRA", event.vehicle)
        setResult(RESULT_OK, intent)
        finish()
        applyExitAnimation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VehicleRequestError) {
        if (updateEvent == null || event.request !== updateEvent) return
        // Re-enables the save button before showing the error.
        model.setSaving(false)
        handleError(event)
    }

    /** The vehicle's toll tag is cancelled (ActionDispatcher 26 posted [cancelTagEvent]). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SimpleEvent) {
        if (cancelTagEvent == null || event.request !== cancelTagEvent) return
        // Clears the loading flag so the save button can be used again.
        isLoading.value = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TollTagFailure) {
        if (cancelTagEvent == null || event.request !== cancelTagEvent) return
        isLoading.value = false
        handleError(event)
    }
}
