package br.com.dormerix.zonaazul.activity.parking.monthly

import app.parking.monthly.carListItem
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import activity.base.BaseActivity4
import app.core5.UserSession
import app.parking.monthly.SelectCarComposable
import app.parking.monthly.SelectCarContent
import app.parking.monthly.SelectCarViewModel
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.parking.monthly.Address
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import components.RoundButton
import components.ToolBar
import theme.AppTheme

/**
 * Monthly parking: picks the vehicles of the plan among the user's (at most the plan's maximum,
 * none of the plan's blocked plates). Opened from the onboarding with the plan, and from the
 * checkout to edit the choice (EDIT_MODE: the choice goes back as the result); otherwise it goes on
 * to the billing day with the plan's extras. Drawn through SelectCarContent (0 scaffold, 1 theme
 * root) and SelectCarComposable (0 list, 1 bottom bar).
 */
class ParkingMonthlySelectCarActivity : BaseActivity4() {

    var monthlyPlans: MonthlyParkingPlans? = null
    var planId = -1
    var billingOk: BillingAlreadyOk? = null
    var billingDay = -1
    var address: Address? = null
    var municipalTaxNumber: String? = null
    var isMigrateFlow = false
    var trackingMigration = false
    var editMode = false
    var blockedVehicles: List<String> = emptyList()
    var maxVehicles: Int? = null

    /** The session as last read; a vehicle registered from here (KindListener kind 5) refreshes it. */
    val uiState: MutableState<UserSession?> = mutableStateOf(null)

    /** The user's vehicles, by plate. */
    val vehicles: List<Vehicle> get() = uiState.value?.vehicles.orEmpty()

    val selectCarViewModel: SelectCarViewModel by viewModels()

    /** The vehicles the screen was opened with (SELECTED_VEHICLES): they start picked. */
    var selectionSource: List<Vehicle> = emptyList()

    /** The screen's modal sheet (hidden until one is shown) and the scope that hides it; back hides an open sheet first (ScreenBackCallback kind 12). */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    lateinit var scope: CoroutineScope

    /** The plates picked, in the order they were picked. */
    val selectedPlates get() = selectCarViewModel.selectedPlates

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        monthlyPlans = intent.getParcelableExtra("MONTHLY_PARK")
        planId = intent.getIntExtra("PLAN_ID", -1)
        billingOk = intent.getParcelableExtra("BILLING_OK")
        billingDay = intent.getIntExtra("BILLING_DAY", -1)
        address = intent.getParcelableExtra("ADDRESS")
        municipalTaxNumber = intent.getStringExtra("MUNICIPAL_TAX_NUMBER")
        isMigrateFlow = intent.getBooleanExtra("IS_MIGRATE_FLOW", false)
        trackingMigration = intent.getBooleanExtra("TRACKING_MIGRATION", false)
        editMode = intent.getBooleanExtra("EDIT_MODE", false)
        blockedVehicles = intent.getStringArrayListExtra("BLOCKED_VEHICLES") ?: monthlyPlans?.blockedVehicles.orEmpty()
        maxVehicles = if (intent.hasExtra("MAX_VEHICLES")) intent.getIntExtra("MAX_VEHICLES", 0) else monthlyPlans?.maximumNumberOfVehicles
        selectCarViewModel.maxVehicles = maxVehicles
        uiState.value = UserSession.get()
        selectionSource = intent.getParcelableArrayListExtra<Vehicle>("SELECTED_VEHICLES").orEmpty()
        vehicles.forEach { selectCarViewModel.select(it, selectionSource) }
        setContent { SelectCarContent(this, 1).invoke(currentComposer, 0) }
    }

    /** Picks or drops [vehicle]; a blocked plate, or one past the plan's maximum, is not picked. */
    fun toggle(vehicle: Vehicle) {
        val plate = vehicle.registrationPlate ?: return
        if (plate in blockedVehicles && plate !in selectedPlates) return
        selectCarViewModel.selectVehicle(vehicle, maxVehicles)
    }

    fun selectedVehicles(): ArrayList<Vehicle> =
        ArrayList(selectedPlates.mapNotNull { plate -> vehicles.firstOrNull { it.registrationPlate == plate } })

    /** Hands the choice back to the checkout (edit mode) or goes on to the billing day. */
    fun onContinue() {
        if (editMode) {
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("SELECTED_VEHICLES", selectedVehicles()))
            finishWithTransition()
            return
        }
        billingDayLauncher.launch(planExtras(Intent().setClassName(this, BILLING_DAY_SCREEN)))
        applyForwardTransition()
    }

    /**
     * The billing day screen hands back the day picked (and a migration's billing): the address
     * step follows, which opens the checkout.
     */
    private val billingDayLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        billingDay = result.data?.getIntExtra("BILLING_DAY", billingDay) ?: billingDay
        startActivity(planExtras(Intent(this, ParkingMonthlyEnterAddressActivity::class.java))
            .putExtra("MIGRATE_BILLING_RESPONSE", result.data?.getParcelableExtra<android.os.Parcelable>("MIGRATE_BILLING_RESPONSE")))
        applyForwardTransition()
    }

    private fun planExtras(next: Intent): Intent {
        return next.apply {
            putExtra("MONTHLY_PARK", monthlyPlans)
            putExtra("PLAN_ID", planId)
            putExtra("BILLING_OK", billingOk)
            putParcelableArrayListExtra("SELECTED_VEHICLES", selectedVehicles())
            putExtra("BILLING_DAY", billingDay)
            putExtra("ADDRESS", address)
            putExtra("MUNICIPAL_TAX_NUMBER", municipalTaxNumber)
            putExtra("IS_MIGRATE_FLOW", isMigrateFlow)
            putExtra("TRACKING_MIGRATION", trackingMigration)
        }
    }

    companion object {
        const val BILLING_DAY_SCREEN = "br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity"

        @JvmStatic
        @Composable
        fun composeScreen(activity: ParkingMonthlySelectCarActivity): Unit? {
            AppTheme { SelectCarContent(activity, 0).invoke(currentComposer, 0) }
            return Unit
        }

        @JvmStatic
        @Composable
        fun composeContent(activity: ParkingMonthlySelectCarActivity): Unit? {
            activity.modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            activity.scope = rememberCoroutineScope()
            val selected = remember { derivedStateOf { activity.selectedPlates.toList() } }
            Scaffold(
                backgroundColor = AppTheme.colors.background,
                topBar = { ToolBar(title = "Veículos", modifier = Modifier, onBackClick = { activity.onBackPressedDispatcher.onBackPressed() }) },
                bottomBar = { SelectCarComposable(activity, selected, 1).invoke(currentComposer, 0) },
            ) { padding -> selectCarContent(activity, padding) }
            return Unit
        }

        /** The scaffold's content: the vehicle list inside the [padding] the bars leave. */
        @JvmStatic
        @Composable
        fun selectCarContent(activity: ParkingMonthlySelectCarActivity, padding: PaddingValues): Unit? {
            val selected = remember { derivedStateOf { activity.selectedPlates.toList() } }
            Column(Modifier.padding(padding)) { SelectCarComposable(activity, selected, 0).invoke(currentComposer, 0) }
            return Unit
        }

        /** The user's vehicles, each with a box ticked when its plate is in [selected]. */
        @JvmStatic
        @Composable
        fun selectCarContent(activity: ParkingMonthlySelectCarActivity, selected: State<List<String>>): Unit? {
            val max = activity.maxVehicles
            LazyColumn(Modifier.fillMaxWidth()) {
                item { carListItem(max, this) }
                items(activity.vehicles) { vehicle ->
                    val plate = vehicle.registrationPlate
                    val blocked = plate in activity.blockedVehicles
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable(enabled = !blocked) { activity.toggle(vehicle) }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(checked = plate in selected.value, onCheckedChange = null, enabled = !blocked)
                        Column(Modifier.padding(start = 12.dp)) {
                            Text(plate.orEmpty(), color = AppTheme.colors.textPrimary, fontSize = 16.sp)
                            Text(
                                if (blocked) "Já tem mensalidade neste estacionamento" else vehicle.model.orEmpty(),
                                color = AppTheme.colors.textSecondary,
                                fontSize = 12.sp,
                            )
                        }
                    }
                }
            }
            return Unit
        }

        @JvmStatic
        @Composable
        fun selectCarBottomBar(activity: ParkingMonthlySelectCarActivity, selected: State<List<String>>): Unit? {
            RoundButton(
                text = "Continuar",
                onClick = { activity.onContinue() },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                enabled = selected.value.isNotEmpty(),
            )
            return Unit
        }
    }
}
