/*
 * Runs a tag request as a paged Compose flow. The pages are personal info, an optional vehicle
 * page, address and recharge, shown in a nav host, with a bottom sheet for the promo or address
 * form. onCreate reads the dashboard and replace reason from the intent and seeds the view model.
 * It then sets the content, which assigns navController and scope, and only after that adds the
 * pages. handleCurrentRoute moves forward page by page. From the address page it either shows the
 * promo sheet or opens checkout, and a successful checkout result finishes this activity with that
 * same result.
 */
package br.com.dormerix.zonaazul.activity.tag

import app.dispatch.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import activity.base.BaseActivity
import br.com.dormerix.zonaazul.model.TagCheckoutBody
import br.com.dormerix.zonaazul.model.TollTagDashboard
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import com.google.gson.Gson
import components.LoadingViewCompose
import components.ProgressBarLabel
import components.ToolBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navhost.CustomNavHost
import tabs.TabItem as NavItem
import app.core5.UserSession
import tagflow.BottomSheetType
import tagflow.CheckoutReasonField
import tagflow.OriginField
import tagflow.ReplaceReasonField
import app.core5.LoadState.LoadingRemote as LoadingState
import app.checkout.TagOrigin as TagRequestOrigin
import tagrequest.TagRequestRoute
import app.checkout.TagOrderViewModel as TagRequestViewModel
import app.nav.ActivityViewModelFactory
import app.coroutines.ActivityFlowCollector
import screens.AddressTagUser
import screens.FormAddressTagUser
import screens.FormRegisterTagUser
import screens.RechargeOptionsTagUser
import screens.SelectPromoTag
import screens.SelectVehicleTagUser
import theme.AppTheme
import theme.ProgressActiveColor

class TagRequestActivity : BaseActivity() {

    /**
     * Shared with every page composable, which receive this same instance through their
     * constructors.
     */
    val viewModel: TagRequestViewModel by viewModels { ActivityViewModelFactory(this, 17) }

    private lateinit var navController: NavHostController
    /**
     * Taken from the dashboard's rejected billing configuration and only forwarded to checkout;
     * stays null without a dashboard.
     */
    var billingConfigurationId: Long? = null
    /**
     * Non-null means a replacement flow. It drops the vehicle page, jumps from personal info
     * straight to address, toggles the session vehicle in onCreate and moves the address page to
     * index 1.
     */
    var replaceReason: String? = null
    var termsUrl: String? = null
    var automaticRechargeEnabled = false
    /**
     * Decides whether leaving the address page shows the promo sheet first or goes straight to
     * checkout.
     */
    var earlyRechargeStepEnabled = false

    /**
     * Written by selectVehicle and by the 205/206 results, then mirrored into the view model by
     * selectVehicle.
     */
    private val selectedVehicle = mutableStateOf<Vehicle?>(null)
    /**
     * Written from two places: during composition and by the state collector started in onCreate,
     * so both keep it matching LoadingState.
     */
    private val loadingState = mutableStateOf(false)
    /**
     * The progress bar's total is pageItems.size minus this value. Example: four pages give 4 - 1
     * = 3, and the replacement flow's three pages give 3 - 1 = 2.
     */
    val currentStep: MutableIntState = mutableIntStateOf(1)
    /**
     * Filled after setContent, but as a snapshot list its additions still reach the nav host on
     * the next recomposition.
     */
    private val pageItems: SnapshotStateList<NavItem> = mutableStateListOf()
    /**
     * While true the ModalBottomSheet is composed; promoType picks what it shows and any other
     * value shows an empty sheet.
     */
    val showBottomSheet = mutableStateOf(false)
    /**
     * Assigned inside composition, so any use before setContent has composed throws an
     * uninitialized-property error.
     */
    lateinit var scope: CoroutineScope
    private var keyboardController: SoftwareKeyboardController? = null

    val promoType = mutableStateOf<BottomSheetType?>(null)
    /**
     * Held here rather than in the page so the address choice survives the page leaving and
     * re-entering composition.
     */
    private val addressIndex = mutableStateOf(0)

    /**
     * Chooses the next step from the nav controller's current destination. Any other route,
     * including Recharge, does nothing. It needs navController to be set, so it must only run
     * after the content has composed.
     */
    fun handleCurrentRoute() {
        when (navController.currentBackStackEntry?.destination?.route) {
            TagRequestRoute.PersonalInfo.route -> {
                // launchSingleTop stops a repeated tap from stacking a second copy of the same
                // destination.
                navController.navigate(
                    if (replaceReason != null) TagRequestRoute.Address.route else TagRequestRoute.Vehicles.route
                ) { launchSingleTop = true }
            }
            TagRequestRoute.Vehicles.route -> {
                navController.navigate(TagRequestRoute.Address.route) { launchSingleTop = true }
            }
            TagRequestRoute.Address.route -> {
                // Resets the step counter before leaving the address page, so the progress total
                // goes back to pages minus one.
                currentStep.intValue = 1
                if (earlyRechargeStepEnabled) {
                    promoType.value = BottomSheetType.PROMO
                    showBottomSheet.value = true
                } else openCheckout()
            }
        }
    }

    /**
     * Builds two bodies from buildRequestParams(true) and buildRequestParams(false). Each one is
     * serialized to JSON with Gson and parsed back as TagCheckoutBody, so only fields whose JSON
     * names match TagCheckoutBody survive. The launch goes through activityResultLauncher, so its
     * result lands there and not in onActivityResult.
     */
    fun openCheckout() {
        val intent = Intent(this, TagCheckoutActivity::class.java)
            .putExtra("REQUEST_CODE", 101)
        // Set before buildRequestParams runs, so the view model holds the reason when the params
        // are built; an empty string stands for no replacement.
        viewModel.updateField(replaceReason ?: "", CheckoutReasonField)

        val gson = Gson()

        val tagRequestBody = gson.fromJson(
            gson.toJson(viewModel.buildRequestParams(true)),
            TagCheckoutBody::class.java
        )

        val tagCheckoutBody = gson.fromJson(
            gson.toJson(viewModel.buildRequestParams(false)),
            TagCheckoutBody::class.java
        )
       intent.putExtra("tagRequestBody", tagRequestBody)
       intent.putExtra("tagCheckoutBody", tagCheckoutBody)
       intent.putExtra("termsUrl", termsUrl)
       intent.putExtra("billingConfigurationId", billingConfigurationId)
       intent.putExtra("automaticRechargeEnabled", automaticRechargeEnabled)
       intent.putExtra("REPLACE_REASON", replaceReason)

        // The transition is applied after launching so it animates the move into checkout.
        activityResultLauncher.launch(intent)
        applyForwardTransition()
    }

    /**
     * Passes the vehicle, or null, to the view model and reloads vehicles with its id. A null id
     * is passed through when nothing is selected. The preference is saved only for a non-null
     * vehicle, so clearing the selection keeps the earlier saved id.
     */
    fun selectVehicle(vehicle: Vehicle?) {
        selectedVehicle.value = vehicle
        viewModel.selectVehicle(selectedVehicle.value,
            true,
            false)
        viewModel.loadVehicles(selectedVehicle.value?.id)
        selectedVehicle.value?.let {
            ViewUtils.savePreference(this, "VEHICLE_SELECTED_ID", it.id)
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. A cancelled checkout does nothing and leaves the user on the
     * current page.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK, it.data)
                finish()
            }
        }


    /**
     * Handles vehicle results for request codes 205 and 206, and both take the same path. A
     * missing data intent yields a null vehicle, which selectVehicle then passes on as a cleared
     * selection. Any other code or result goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == 205 && resultCode == RESULT_OK -> {
                selectedVehicle.value = data?.let {
                    // The class loader is set before reading so the parcel can rebuild the
                    // Vehicle; API 33 and up use the typed getter.
                    it.setExtrasClassLoader(Vehicle::class.java.classLoader)
                    if (Build.VERSION.SDK_INT >= 33) it.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
                    else it.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                }
                selectVehicle(selectedVehicle.value)
            }
            requestCode == 206 && resultCode == RESULT_OK -> {
                selectedVehicle.value = data?.let {
                    it.setExtrasClassLoader(Vehicle::class.java.classLoader)
                    if (Build.VERSION.SDK_INT >= 33) it.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
                    else it.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                }
                selectVehicle(selectedVehicle.value)
            }
            else ->
                super.onActivityResult(requestCode, resultCode, data)
        }
    }


    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All extras are read before the view model is seeded, because the later calls depend on
        // replaceReason and the dashboard.
        val origin = intent.getStringExtra("ORIGIN")
        replaceReason = intent.getStringExtra("REPLACE_REASON")
        intent.setExtrasClassLoader(TollTagDashboard::class.java.classLoader)
        val dashboard: TollTagDashboard? = if (Build.VERSION.SDK_INT >= 33)
            intent.getParcelableExtra("DASHBOARD_EXTRA", TollTagDashboard::class.java)
        else intent.getParcelableExtra("DASHBOARD_EXTRA")
        termsUrl = dashboard?.termsUrl
        // Comparing with true turns a missing dashboard, or a missing flag, into false.
        earlyRechargeStepEnabled = dashboard?.earlyRechargeStepEnabled == true
        automaticRechargeEnabled = dashboard?.automaticRechargeEnabled == true
        billingConfigurationId = dashboard?.rejectedBillingConfiguration?.id

        // The session's selected vehicle preselects the vehicle in the view model without the true
        // flags that selectVehicle passes.
        val setupVehicle = UserSession.getSelectedVehicle(this)

        viewModel.selectVehicle(setupVehicle, false, false)
        // Launched in viewModelScope, so it is not cancelled with this activity, and it starts
        // again on every onCreate.
        viewModel.viewModelScope.launch {
            viewModel.loadScreenData()
        }

        // Falls back to the TAG_REQUEST origin value when the intent carries no ORIGIN.
        viewModel.updateField(origin ?: TagRequestOrigin.TAG_REQUEST.value, OriginField)
        if (replaceReason != null) {
            viewModel.toggleVehicle(setupVehicle, true)
        }
        viewModel.updateField(replaceReason ?: "", ReplaceReasonField)

        setContent {
            val state = viewModel.state.collectAsState()
            // navController, scope and keyboardController are set only once composition
            // runs. handleCurrentRoute, the sheet callbacks and the back callback rely on that
            // having happened.
            navController = rememberNavController()
            scope = rememberCoroutineScope()
            keyboardController = LocalSoftwareKeyboardController.current
            val isDarkTheme = isSystemInDarkTheme()
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // Runs once when the content first composes, hiding any keyboard left open on entry.
            LaunchedEffect(Unit) {
                keyboardController?.hide()
            }
            Scaffold(
                topBar = {
                    ToolBar(
                        title = stringResource(R.string.zul_toll_subscribe),
                        onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        actionType = "HELP",
                        onActionClick = { openHelp() }
                    )
                },
                backgroundColor = Color.Transparent
            ) { padding ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .clipToBounds()
                ) {
                    Column {
                        // The current step is the view model step's zero-based index plus one.
                        ProgressBarLabel(
                            Modifier.padding(top = 10.dp).padding(horizontal = 20.dp),
                            state.value.step.index + 1,
                            pageItems.size - currentStep.intValue,
                            ProgressActiveColor,
                            AppTheme.colors.progressBackground,
                            state.value.step.title
                        )
                        CustomNavHost(
                            Modifier.fillMaxSize(),
                            navController,
                            pageItems,
                            startDestination = TagRequestRoute.PersonalInfo.route,
                            contentPadding = PaddingValues(0.dp)
                        )
                    }
                }

                if (showBottomSheet.value) {
                    ModalBottomSheet(
                        onDismissRequest = {
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                showBottomSheet.value = false
                            }
                        },
                        sheetState = sheetState,
                        sheetGesturesEnabled = false,
                        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                        containerColor = Color.Transparent,
                        dragHandle = null,
                        properties = ModalBottomSheetProperties(!isDarkTheme, !isDarkTheme)
                    ) {
                        when (promoType.value) {
                            BottomSheetType.ADDRESS -> {
                                // Edits the address inside the sheet; whatever the callback
                                // receives is ignored and the sheet just closes.
                                FormAddressTagUser(
                                    viewModel,
                                    padding,
                                    true,
                                    state.value.loadState is LoadingState
                                ) { _ ->
                                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                                        showBottomSheet.value = false
                                    }
                                }
                            }
                            BottomSheetType.PROMO -> {
                                // This runs once each time the promo sheet is shown. onResume
                                // reports this screen name again after checkout returns.
                                LaunchedEffect(Unit) {
                                    screenName = AnalyticsTracker.buildScreenName(
                                        null,
                                        R.string.screen_toll_tag_request_type,
                                        this@TagRequestActivity
                                    )
                                    AnalyticsTracker.getInstance(this@TagRequestActivity)
                                        .trackScreen(this@TagRequestActivity, screenName)
                                }
                                // Checkout opens only after the sheet has finished hiding and its
                                // flag is cleared.
                                SelectPromoTag(viewModel) { _ ->
                                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                                        showBottomSheet.value = false
                                        openCheckout()
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }

                // Recomputed on every recomposition of this block from the collected state.
                loadingState.value = state.value.loadState is LoadingState
                LoadingViewCompose(loadingState)
            }
        }

        // In the replacement flow the address page is the last form page before recharge.
        val isLastAddress = replaceReason != null

        pageItems.add(NavItem(TagRequestRoute.PersonalInfo.route, { padding ->
            FormRegisterTagUser(viewModel, padding) { handleCurrentRoute() }
        }, null, false))
        if (replaceReason == null) {
            pageItems.add(NavItem(TagRequestRoute.Vehicles.route, { padding ->
                SelectVehicleTagUser(viewModel, padding) { vehicle -> selectVehicle(vehicle) }
            }, null, true))
        }
        // The address step comes second when the vehicle step is skipped
        TagRequestRoute.Address.index = if (isLastAddress) 1 else 2
        // The address page reads addressIndex.value when composed and writes each new choice back
        // into it.
        pageItems.add(NavItem(TagRequestRoute.Address.route, { padding ->
            AddressTagUser(viewModel, padding, addressIndex.value) { index -> addressIndex.value = index }
        }, null, true))
        // Always added last; handleCurrentRoute has no branch that leaves it.
        pageItems.add(NavItem(TagRequestRoute.Recharge.route, { padding ->
            RechargeOptionsTagUser(viewModel, padding)
        }, null, true))

        // Ends with the activity's lifecycle, unlike the loadScreenData job.
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                loadingState.value = state.loadState is LoadingState
            }
        }
        // The view model's one-time events (a failed zip code lookup, a refused order) are shown.
        lifecycleScope.launch { ActivityFlowCollector.TagRequest(this@TagRequestActivity).invoke(this) }
        // Back steps through the nav stack and finishes the activity once popBackStack finds
        // nothing left to pop.
        onBackPressedDispatcher.addCallback(this) {
            if (!navController.popBackStack()) finish()
        }
    }

    /**
     * Reports screenName on every resume. After the promo sheet has set it, a return from checkout
     * reports that name again.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
