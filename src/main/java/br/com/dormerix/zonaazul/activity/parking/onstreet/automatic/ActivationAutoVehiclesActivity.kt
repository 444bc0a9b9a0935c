/*
 * Hosts a Compose screen where the user picks vehicles for automatic on-street parking activation,
 * then confirms a contract. onCreate reads intent extras (confirmation sheet, edit flag,
 * activation id, vehicle, falling back to the session's selected vehicle), sets analytics,
 * composes ScreenContent and starts the view model's load and init. ScreenContent shows the
 * vehicle list while the view model status is a Selector, plus a modal sheet whose body
 * ColumnScopeContent chooses from sheetTypeState. A collector opens the confirmation sheet once
 * the state carries a confirmationSheet. A result for request 235 turns the chosen payment method
 * and selected vehicles into a ContractRequest for the view model.
 */
package br.com.dormerix.zonaazul.activity.parking.onstreet.automatic

import ui.parking.CheckoutStep
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.nav.ActivityViewModelFactory
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import activity.base.BaseActivity
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ContractRequest
import br.com.jalravo.ssa.R
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.activation.ActivationAutoConfirmationBottomSheet
import app.activation.ActivationAutoDeleteBottomSheet
import app.activation.ActivationAutoVehiclesScreen
import app.activation.SelectPaymentMethodBottomSheet
import app.ui.lazy.SheetActionType
import app.core5.UserSession
import status.Loading
import status.Selector
import theme.AppTheme
import app.dispatch.AnalyticsTracker
import app.activation.ActivationAutoUiState
import app.activation.ActivationAutoViewModel
import components.LoadingViewCompose
import components.ToolBar

class ActivationAutoVehiclesActivity : BaseActivity() {

    /** The signed-in session, read once and handed to the analytics user property. */
    private var sessionData: UserSession? = null
    /**
     * Created lazily on first access and shared by the composables and by the coroutines launched
     * in onCreate.
     */
    private val viewModel: ActivationAutoViewModel by viewModels { ActivityViewModelFactory(this, 7) }

    /**
     * Filled from the VEHICLE_EXTRA extra or the session's selected vehicle, and replaced by
     * handleVehicleResult.
     */
    private val vehicleState = mutableStateOf<Vehicle?>(null)
    /**
     * Set once from the isEdit extra (false when absent); picks the toolbar title and is passed to
     * the list as isEdit.
     */
    private val isEditState = mutableStateOf(false)
    /**
     * Rewritten during every composition of ScreenContent to mirror whether the status is Loading.
     */
    private val loadingState = mutableStateOf(false)
    /**
     * Keeps the modal sheet in composition; the confirmation collector sets it true, while
     * dismissing or any sheet callback sets it false.
     */
    private val showSheetState = mutableStateOf(false)
    /**
     * Chooses the sheet body; null or any unhandled step gives an empty sheet.
     */
    private val sheetTypeState = mutableStateOf<CheckoutStep?>(null)
    /**
     * Read from the confirmBuySheet extra in onCreate.
     */
    private val confirmSheetState = mutableStateOf<ActivationAutoSheet?>(null)
    @OptIn(ExperimentalMaterial3Api::class)
    private lateinit var sheetState: SheetState
    lateinit var coroutineScope: CoroutineScope

    /**
     * Registered as a field initializer, which keeps it registered before the activity starts, as
     * the Activity Result API requires; every result goes to handleVehicleResult.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleVehicleResult(this, result) }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ScreenContent(
        autoActivationId: Long,
        uiState: androidx.compose.runtime.State<ActivationAutoUiState>,
        isDarkTheme: Boolean
    ) {
        Scaffold(
            modifier = Modifier,
            topBar = {
                ToolBar(
                    title = stringResource(
                        id = if (isEditState.value) {
                            R.string.zul_edit_vehicle
                        } else {
                            R.string.zul_public_parking_auto
                        }
                    ),
                    onBackClick = { onBackPressedDispatcher.onBackPressed() },
                    actionType = "HELP",
                    onActionClick = {
                        openHelp()
                    })
            },
            containerColor = AppTheme.colors.primary,
            contentWindowInsets = WindowInsets.displayCutout
        ) { innerPadding ->

            if (uiState.value.status is Selector) {
                // Vehicles come from the session, and each item action is forwarded with the
                // current state and autoActivationId.
                ActivationAutoVehiclesScreen(
                    modifier = Modifier.padding(innerPadding),
                    vehicleSelector = uiState.value.selectVehicle,
                    isEdit = isEditState.value,
                    vehicles = UserSession.getVehicles(null),
                    onItemListener = { action, vehicle ->
                        viewModel.onVehicleAction(action, vehicle, uiState.value, autoActivationId)
                    }
                )
            }

            if (showSheetState.value) {
                // Rounded only on the top corners over a transparent container, so the sheet body
                // draws its own background.
                ModalBottomSheet(
                    onDismissRequest = {
                        // Sheet is closing, update our state
                        showSheetState.value = false
                    },
                    sheetState = sheetState,
                    shape = RoundedCornerShape(
                        topStart = 20.dp, topEnd = 20.dp,
                        bottomEnd = 0.dp, bottomStart = 0.dp
                    ),
                    containerColor = Color.Transparent,
                    // Light system bars only outside dark theme
                    properties = ModalBottomSheetProperties(!isDarkTheme, !isDarkTheme)
                ) {
                    ColumnScopeContent(uiState)
                }
            }

            // Assigned while composing, so the loading overlay follows every state change that
            // recomposes this scaffold.
            loadingState.value = uiState.value.status is Loading
            LoadingViewCompose(loadingState)
        }
    }

    @Composable
    private fun ColumnScopeContent(uiState: androidx.compose.runtime.State<ActivationAutoUiState>) {
        when (sheetTypeState.value) {
            CheckoutStep.PAYMENT_METHOD -> {
                // Stays null if the query yields nothing, and the sheet is given null.
                var paymentMethods: MutableList<PaymentMethod>? = null
                val realm = Realm.getDefaultInstance()
                // Runs on every recomposition of this branch, opening and closing a Realm each
                // time.
                realm.where(PaymentMethod::class.java).equalTo("type", "CREDIT")
                    .findAll()?.let {
                        // Sorted by order and copied out of Realm so the list stays readable after
                        // the instance is closed on the next line.
                        paymentMethods = realm.copyFromRealm(it.sort("order"))
                    }
                realm.close()

                // Choosing a method only closes the sheet; both callback values are ignored.
                SelectPaymentMethodBottomSheet(paymentMethods) { _, _ ->
                    showSheetState.value = false
                }
            }

            CheckoutStep.CAN_SELECT -> {
                // Shows the selector's canSelectDisclaimer in WARNING style; closing it only hides
                // the sheet.
                ActivationAutoDeleteBottomSheet(
                    uiState.value.selectVehicle?.canSelectDisclaimer,
                    SheetActionType.WARNING
                ) { showSheetState.value = false }
            }

            CheckoutStep.CONFIRMATION -> {
                ActivationAutoConfirmationBottomSheet(
                    uiState.value.confirmationSheet
                ) { showSheetState.value = false }

                // Switches screenName to the success screen, so later onResume calls report it
                // too. This runs once each time this branch enters composition.
                LaunchedEffect(Unit) {
                    screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_activation_auto_success, this@ActivationAutoVehiclesActivity)
                    AnalyticsTracker.getInstance(this@ActivationAutoVehiclesActivity).trackScreen(this@ActivationAutoVehiclesActivity, screenName)
                }

            }

            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 235 with RESULT_OK is handled here; anything else goes to the superclass.
        if (requestCode == 235 && resultCode == Activity.RESULT_OK) {
            // Ids of selected vehicles, dropping null ids; for vehicles 1 (selected), null-id
            // (selected) and 3 (unselected) this yields [1]. Null when there is no selector.
            val vehicleIds =
                viewModel.uiState.value.selectVehicle?.vehicles?.filter { it.selected }?.mapNotNull { it.id }
                    ?.let { ArrayList(it) }
            val method: PaymentMethod? = data?.let {
                // The class loader must be set before a custom Parcelable can be read; API 33 and
                // later use the typed getter.
                it.setExtrasClassLoader(PaymentMethod::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("paymentMethod", PaymentMethod::class.java)
                } else {
                    it.getParcelableExtra<PaymentMethod>("paymentMethod")
                }
            }

            // Either field may be null, for example when the result carries no paymentMethod.
            val contractRequest = ContractRequest(method?.id, vehicleIds)

            // Launched on the view model's scope, so the update is tied to the view model rather
            // than to this activity's lifecycle.
            viewModel.viewModelScope.launch {
                viewModel.updateAndEmit(contractRequest)
            }

            Log.i("VEHICLE>", "SUBMIT body: $contractRequest\npaymentMethodId: ${method?.id}, vehicleIds:${vehicleIds}")

            // Returning here keeps a handled result from also reaching super.
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.setExtrasClassLoader(ActivationAutoSheet::class.java.classLoader)
        confirmSheetState.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("confirmBuySheet", ActivationAutoSheet::class.java)
        } else {
            intent.getParcelableExtra<ActivationAutoSheet>("confirmBuySheet")
        }
        isEditState.value = intent.getBooleanExtra("isEdit", false)

        // -1 when the extra is missing.
        val autoActivationId = intent.getLongExtra("autoActivationId", -1)

        intent.setExtrasClassLoader(Vehicle::class.java.classLoader)
        vehicleState.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
        } else {
            intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
        }

        // Falls back to the session's selected vehicle when the intent carries none.
        if (vehicleState.value == null) vehicleState.value = UserSession.getSelectedVehicle(this)

        // Initial screen name, reported by onResume until the confirmation sheet switches it.
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_activation_auto_vehicles, this)

        // The session is fetched only if not already held.
        sessionData ?: kotlin.run {
            sessionData = UserSession.get()
        }
        AnalyticsTracker.setUserProperty("PUBLIC_PARKING", sessionData)


        // coroutineScope and sheetState are reassigned on each composition of this block, ahead of
        // ScreenContent.
        setContent {
            val uiState = viewModel.uiState.collectAsState()
            coroutineScope = rememberCoroutineScope()
            val isDarkTheme = isSystemInDarkTheme()
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            AppTheme {
                ScreenContent(autoActivationId, uiState, isDarkTheme)
            }
        }


        lifecycleScope.launch {
            viewModel.load()
        }

        // The sheet that confirms the contract sent opens once the answer brings it.
        lifecycleScope.launch {
            // Checks every collected state, not just the first, so each state with a
            // confirmationSheet reopens the sheet.
            viewModel.uiState.collect { uiState ->
                if (uiState.confirmationSheet != null) {
                    sheetTypeState.value = CheckoutStep.CONFIRMATION
                    showSheetState.value = true
                }
            }
        }

        // Callback da Back
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back just finishes; the toolbar's back button also lands here through the
            // dispatcher.
            override fun handleOnBackPressed() {
                finish()
            }
        })

        // Initialize ViewModel
        viewModel.viewModelScope.launch {
            viewModel.init()
        }
    }

    /**
     * Reports whichever screenName is current, which is the success screen once the confirmation
     * sheet has appeared.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    companion object {
        /**
         * Only results whose REQUEST_CODE extra is 205 replace the vehicle; a missing extra gives
         * -1 and null data gives null, both leaving the state unchanged.
         */
        fun handleVehicleResult(activity: ActivationAutoVehiclesActivity, result: ActivityResult) {
            when (result.data?.getIntExtra("REQUEST_CODE", -1)) {
                205 -> {
                    activity.vehicleState.value = result.data?.let { data ->
                        data.setExtrasClassLoader(Vehicle::class.java.classLoader)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
                        } else {
                            data.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                        }
                    }
                }
            }
        }
    }
}
