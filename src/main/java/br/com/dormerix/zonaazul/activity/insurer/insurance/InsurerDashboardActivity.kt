/*
 * Hosts the insurance dashboard screen in Compose, feeds it from the shared view model, and routes
 * the user to the quote, vehicle model search, saved insurer, policy upload and chat landing
 * screens. Every screen is started through one result launcher, and each intent carries a
 * REQUEST_CODE extra that the callback reads back to choose between reloading the dashboard,
 * starting a quotation or opening another screen. The "path" extra from the launching intent sets
 * flags in onCreate that can start a quotation at once or stop the policy upload screen from
 * opening automatically. Chat requests are posted on EventBus, and replies count only when they
 * match the last posted request.
 */
package br.com.dormerix.zonaazul.activity.insurer.insurance

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import activity.base.BaseActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerInformLandingActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchVehicleModelActivity
import br.com.dormerix.zonaazul.model.SubscriptionProtectionType
import br.com.dormerix.zonaazul.model.VehicleModel
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.dormerix.zonaazul.utils.toStringMonetaryWithSymbol
import br.com.jalravo.ssa.R
import components.ScreenWithModalBottomSheet
import components.ToolBar
import insurer.InsurerDashboardView
import app.events.InsuranceChatErrorEvent
import app.events.InsuranceChatRequestEvent
import app.events.InsuranceChatRequestedEvent
import app.dispatch.AnalyticsTracker
import policy.InsurerState
import app.nav.ActivityViewModelFactory
import insurer.InsurerViewModel
import insureraction.StartLoading
import insureraction.StopLoading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.core5.UserSession
import theme.AppTheme
import ui.Overlays

class InsurerDashboardActivity : BaseActivity() {

    /**
     * Set when the launch path contains "current"; onCreate acts on it once and then clears it.
     */
    private var openCurrentQuote = false
    /**
     * True when the path contains "policy-upload", or once the upload screen has been launched;
     * while true, the state collector will not launch that screen again. It is also passed to the
     * saved insurer screen as autoOpenPolicyUpload.
     */
    private var policyUploadRequested = false
    val viewModel by viewModels<InsurerViewModel> { ActivityViewModelFactory(this, 20) }

    /**
     * Both lateinit fields are assigned inside the first composition, so reading them before
     * setContent has composed throws UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var modalBottomSheetState: ModalBottomSheetState
    /**
     * The chat request most recently posted; both onEvent handlers compare incoming events with it
     * using ==, so replies to any other request are ignored.
     */
    private var insuranceChat: InsuranceChatRequestEvent? = null
    private var autoOpenNewQuote = false
    private var autoOpenSavedInsurer = false

    private var journeyVersion: String? = null
    private val journeyParams = hashMapOf<String, String>()
    /**
     * Set when the path contains "start". startQuotation uses it to skip the missing-vehicle
     * warning once, then clears it.
     */
    private var startQuotationRequested = false
    /**
     * Held in Compose state so that dashboardContent recomposes when the list is replaced.
     */
    private val modelSuggestions = mutableStateOf<List<VehicleModel.Model?>?>(null)

    // Results are told apart by the REQUEST_CODE extra sent back by the launched screen
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val extras = it.data
        // Code 132 is the vehicle model search result. On API 33 and above the typed
        // getParcelableExtra overload is used; older versions use the untyped one. The chosen
        // model is handed to the view model before the quotation is attempted.
        if (extras?.getIntExtra("REQUEST_CODE", -1) == 132 && it.resultCode == RESULT_OK) {
            viewModel.selectVehicleModel(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) extras?.getParcelableExtra(
                    "MODEL_EXTRA",
                    VehicleModelValue::class.java
                )
                else extras?.getParcelableExtra("MODEL_EXTRA")
            )
            startQuotation()
        } else if (extras?.getIntExtra("REQUEST_CODE", -1) == 320) {
            if (it.resultCode == RESULT_OK) {
                if (extras?.getBooleanExtra("processInterruption", false) == true) {
                    viewModel.dispatch(StartLoading)
                    // The plate comes from lastVehicle, which onCreate seeds, and is null when no
                    // vehicle is selected.
                    insuranceChat = InsuranceChatRequestEvent(viewModel.uiState.value.lastVehicle?.registrationPlate, ViewUtils.getRemoteString("insurance_chat_experiment_id"))
                    EventBus.getDefault().post(insuranceChat)
                } else
                    viewModel.loadDashboard(forceReload = true)
            } else {
                viewModel.loadDashboard(forceReload = true)
            }
        } else if (extras?.getIntExtra("REQUEST_CODE", -1) == 321) {
            if (it.resultCode == RESULT_OK)
                viewModel.loadDashboard(forceReload = true)
        } else if (extras?.getIntExtra("REQUEST_CODE", -1) == 130 || extras?.getIntExtra("REQUEST_CODE", -1) == 131 || extras?.getIntExtra("REQUEST_CODE", -1) == 125) {
            if (it.resultCode == RESULT_OK) {
                autoOpenNewQuote = extras?.getBooleanExtra("autoOpenNewQuote", false) ?: false
                autoOpenSavedInsurer = extras?.getBooleanExtra("autoOpenSavedInsurer", false) ?: false
                viewModel.loadDashboard(forceReload = true)
                if (autoOpenNewQuote) {
                    autoOpenNewQuote = false
                    startQuotation()
                } else if (autoOpenSavedInsurer) {
                    autoOpenSavedInsurer = false
                    openSavedInsurer()
                }
            }
        }
    }

    /**
     * On a matching chat reply, hides loading and opens the inform landing screen tagged 125, so
     * its result returns to the shared branch above.
     */
    @Subscribe
    fun onEvent(ev: InsuranceChatRequestedEvent) {
        if (ev.request == insuranceChat) {
            viewModel.dispatch(StopLoading)
            activityLauncher.launch(
                Intent(this, InsurerInformLandingActivity::class.java).apply {
                    putExtra("inform", ev.chatRequested)
                    putExtra("REQUEST_CODE", 125)
                }
            )
            applyForwardTransition()
        }
    }

    /**
     * On a matching chat error, hides loading and shows the error dialog for this screen.
     */
    @Subscribe
    fun onEvent(ev: InsuranceChatErrorEvent) {
        if (ev.request == insuranceChat) {
            viewModel.dispatch(StopLoading)
            DialogHelper.showError(this, ev, 1, screenName)
        }
    }

    @ExperimentalComposeUiApi
    @ExperimentalMaterialApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pair is destructured only to fetch the selected vehicle and the model suggestions in
        // one statement.
        val (vehicle, modelSuggestionsList) = UserSession.getSelectedVehicle(this) to UserSession.modelSuggestions(appState = null)
        modelSuggestions.value = modelSuggestionsList
        // Seeds lastVehicle before anything is composed, so a later chat request can read the
        // plate from it.
        viewModel.mutableUiState.update {
            it.copy(
                lastVehicle = vehicle,
            )
        }
        // Plain substring checks: for example, a path "current/start" sets both openCurrentQuote
        // and startQuotationRequested, while a null path sets none of the flags.
        val path = intent.getStringExtra("path")
        policyUploadRequested = path?.contains("policy-upload") == true
        openCurrentQuote = path?.contains("current") == true
        startQuotationRequested = path?.contains("start") == true
        journeyVersion = ViewUtils.getPreferences(this, "PREFS_UTILS").getString("INSURANCE_JOURNEY_VERSION", null)
        // Falls back to an empty string when no version is stored, so the analytics params always
        // contain the key.
        journeyParams["journey_version"] = journeyVersion ?: ""
        screenName = AnalyticsTracker.buildScreenName("start", R.string.screen_insurance_quote, this)

        if (user == null) {
            user = UserSession.getUser()
        }
        AnalyticsTracker.setUserProperty("INSURANCE", user)

        setContent {
            coroutineScope = rememberCoroutineScope()
            modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
            buildScreenContent(this)
        }

        // Selects an empty placeholder model and starts a quotation right away. startQuotation
        // still needs dashboard.vehicle to open the quote screen.
        if (openCurrentQuote) {
            viewModel.selectVehicleModel(
                VehicleModelValue(
                    category = null,
                    vehicleType = null,
                    name = "",
                    jalravoId = 0,
                    autopassId = 0,
                    exactMatch = false,
                    fipeCode = "",
                    modelManufacturer = "",
                    imageUrl = "",
                    idContainer = "",
                )
            )
            startQuotation()
            openCurrentQuote = false
        }

        // collectLatest cancels the previous block whenever a new state arrives. The upload screen
        // opens only when showPolicyUpload is set, the flag is false and the policy id is greater
        // than 0.
        lifecycleScope.launch {
            viewModel.uiState.collectLatest { state ->
                if (state.showPolicyUpload && !policyUploadRequested) {
                    val policy = state.policy

                    policy?.id?.takeIf { it > 0 }?.let { policyId ->

                        val productData = state.dashboard?.products
                            ?.firstOrNull { it.protectionType == SubscriptionProtectionType.ALL }

                        activityLauncher.launch(
                            InsurancePolicyUploadHostActivity.newIntent(
                                this@InsurerDashboardActivity,
                                policyId,
                                productData?.premiumValue?.toStringMonetaryWithSymbol()
                                    ?: getString(R.string.insurance_quote_subscription_default_value)
                            ).putExtra("REQUEST_CODE", 321)
                        )
                        // Setting the flag straight after the launch stops later state emissions
                        // from opening the screen a second time.
                        policyUploadRequested = true
                        overrideModalTransition()
                    }
                }
            }
        }

        // Back simply finishes the activity, the same as the toolbar back button.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )
    }

    /**
     * The screen is tracked on every resume, not only on creation, with the journey params
     * attached.
     */
    override fun onResume() {
        super.onResume()

        AnalyticsTracker.getInstance(
            this
        ).trackScreen(this, screenName, journeyParams)
    }

    @ExperimentalComposeUiApi
    @ExperimentalMaterialApi
    @Composable
    private fun buildScreenContent(activity: InsurerDashboardActivity) {
        // collectAsState causes recomposition whenever the view model publishes a new state.
        val state = activity.viewModel.uiState.collectAsState()
        ScreenWithModalBottomSheet(
            sheetState = activity.modalBottomSheetState,
            backgroundColor = AppTheme.colors.background,
            topBar = { buildToolBarContent(state, activity) },
            sheetContent = {},
            content = { padding ->
                buildDashboardContent(state, activity, padding)
            }
        )
    }

    @ExperimentalMaterialApi
    @Composable
    private fun buildToolBarContent(
        state: State<InsurerState>,
        activity: InsurerDashboardActivity
    ) {
        // The title falls back to the landing string resource when the dashboard or its title is
        // null.
        ToolBar(
            title = state.value.dashboard?.title
                ?: stringResource(id = R.string.insurer_landing_title),
            onBackClick = { activity.finish() },
            actionType = "HELP",
            onActionClick = {
                activity.openHelp()
            }
        )
    }

    companion object {
        const val defaultValue = 0

        /** The dashboard inside the scaffold's padding (ScreenContentLambda kind 7). */
        @JvmStatic
        @ExperimentalComposeUiApi
        @ExperimentalMaterialApi
        @Composable
        fun buildDashboardContent(state: State<InsurerState>, activity: InsurerDashboardActivity, values: PaddingValues): Unit? {
            activity.dashboardContent(state, activity, values)
            return Unit
        }
    }

    @ExperimentalComposeUiApi
    @ExperimentalMaterialApi
    @Composable
    private fun dashboardContent(
        state: State<InsurerState>,
        activity: InsurerDashboardActivity,
        values: PaddingValues,
    ) {
        // Two pairs of callbacks behave the same way: both policy callbacks open the saved insurer
        // screen, and both model callbacks open the search screen with the given text.
        InsurerDashboardView(
            insurerState = state.value,
            modelSuggestionsList = modelSuggestions.value,
            onModelChanged = { openVehicleModelSearch(it) },
            onOpenPolicy = { openSavedInsurer() },
            onStartQuotationClick = { startQuotation() },
            onOpenInsurerSaved = { openSavedInsurer() },
            goToVehicleSearch = { search -> openVehicleModelSearch(search) },
        )
    }

    /**
     * A null query opens the search screen with no text filled in; the result returns under code
     * 132.
     */
    fun openVehicleModelSearch(query: String?) {
        val intent = Intent(this, InsurerQuoteSearchVehicleModelActivity::class.java)
        intent.putExtra("MODEL_QUERY", query)
        intent.putExtra("REQUEST_CODE", 132)
        activityLauncher.launch(intent)
        overrideModalTransition()
    }

    /**
     * The start_quotation event is logged on every call, including calls that end in the warning.
     * With a dashboard vehicle present, the quote screen opens under code 320. Otherwise the
     * warning is shown, unless startQuotationRequested is set, in which case the flag is only
     * cleared. For example, with path "start" and no vehicle, the first call is silent and a later
     * call shows the warning.
     */
    fun startQuotation() {
        val bundle = Bundle()
        bundle.putString("journey_version", journeyVersion ?: "")
        AnalyticsTracker.getInstance(this).logEvent(bundle, "start_quotation")
        if (viewModel.uiState.value.dashboard?.vehicle != null) {
            startQuotationRequested = false
            activityLauncher.launch(
                Intent(this, InsurerQuoteActivity::class.java)
                    .putExtra("vehicleModelValue", viewModel.uiState.value.dashboard?.vehicle)
                    .putExtra("REQUEST_CODE", 320)
            )
            applyForwardTransition()
        } else {
            if (!startQuotationRequested) {
                val dialog = Overlays.show(this, null)
                dialog.showMessage(
                    null,
                    "Preencha os dados do veículo corretamente",
                    0L,
                    "WARNING"
                )
                // Dismissing the warning opens model search; its 132 result calls startQuotation
                // again.
                dialog.setOnDismissListener {
                    openVehicleModelSearch(null)
                }
            } else {
                startQuotationRequested = false
            }
        }
    }

    /**
     * Passes the current policyUploadRequested value on, and the result comes back under code 131.
     */
    fun openSavedInsurer() {
        val intent = Intent(this, InsurerSavedActivity::class.java).apply {
            putExtra("autoOpenPolicyUpload", policyUploadRequested)
        }
        intent.putExtra("REQUEST_CODE", 131)
        activityLauncher.launch(intent)
        applyForwardTransition()
    }
}
