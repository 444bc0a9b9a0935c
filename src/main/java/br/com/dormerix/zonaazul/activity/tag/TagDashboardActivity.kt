/*
 * Shows one vehicle's toll tag dashboard and routes each tag action to its own screen. reload
 * posts a new GetTollTagDashboardEvent for the selected plate. The matching TollTagDashboardLoaded
 * stores the dashboard in dashboardState, which the composed screen reads; it then runs the
 * pending flags and, once, the intent's initial action. Vehicle changes, cancellation and
 * RESULT_OK returns from flows launched through flowLauncher all end in reload. The activity
 * registers with the event bus in onCreate and unregisters in onDestroy, so answers that arrive
 * while it is in the background are still handled.
 */
package br.com.dormerix.zonaazul.activity.tag

import activity.base.BaseActivity4
import activity.base.TagDashboardState
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.backpress.ActivityBackCallback
import app.checkout.TagOrderViewModel
import app.checkout.TagOrigin
import app.core5.UserSession
import app.dispatch2.ActionDispatcher
import app.events.CancelTagEvent
import app.events.GetTollTagDashboardEvent
import app.events.SimpleEvent
import app.events.TollTagDashboardLoaded
import app.events.TollTagFailure
import app.events.VehicleLoadedEvent
import app.events.VehicleLookupResult
import app.events.VehicleRequestError
import androidx.lifecycle.ViewModelProvider
import app.tag.TagDashboardCallback
import app.ui2.VehicleSelectSheet
import br.com.dormerix.zonaazul.activity.PendingBankSlipActivity
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.TollTagDashboard
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import common.ErrorEvent
import components.LoadingViewCompose
import components.ToolBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sheets.TagSheet
import theme.AppTheme

/**
 * The toll tag home of the selected vehicle: its balance and tag, what can be done with the tag
 * (activate, recharge, statement, the options sheet) and the pending order. The dashboard comes
 * from GetTollTagDashboardEvent; "registrationPlate" picks the vehicle, "action" (ACTIVATE_TAG or
 * REQUEST_TAG) and "tagOrderId" say what to open once it loaded, as does the link's "path" "credit"
 * (the products menu's tag recharge): the recharge.
 */
class TagDashboardActivity : BaseActivity4() {

    /**
     * The factory comes from the callback and is cast to ViewModelProvider.Factory. The getter is
     * renamed so it does not clash on the JVM with the explicit getViewModel below.
     */
    @get:JvmName("viewModelState")
    val viewModel: TagOrderViewModel by viewModels { TagDashboardCallback(this, 0).invoke() as ViewModelProvider.Factory }

    fun getViewModel(): TagOrderViewModel = viewModel

    /**
     * Compose state read by the screen. It is replaced by the sheet's choice or by a
     * VehicleLoadedEvent, each followed by a reload.
     */
    val selectedVehicle: MutableState<Vehicle?> = mutableStateOf(null)
    val loading: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Holds the last loaded dashboard. Before the first load its dashboard is null, and the screen
     * then shows only the plate.
     */
    val dashboardState: MutableState<TagDashboardState> = mutableStateOf(TagDashboardState())

    var tagOptionsSheet: TagSheet? = null
    lateinit var vehicleBottomSheetLegacy: VehicleSelectSheet

    /**
     * A new request object is stored on each reload. Handlers compare answers by identity, so an
     * answer to an older reload is ignored.
     */
    var dashboardRequest: GetTollTagDashboardEvent? = null
    var changeVehicleRequest: VehicleLookupResult? = null
    var cancelRequest: CancelTagEvent? = null

    // What to do once the dashboard loaded (read on each refresh, then cleared).
    var reloadPending = false
    /**
     * Both this flag and showRechargeOnLoad lead to the recharge after the next load.
     */
    var showBalanceOnLoad = false
    var showRechargeOnLoad = false
    var activationPending = false
    var tagRequestPending = false
    var deepLinkPending = false
    var deepLink: String? = null
    var initialAction: String? = null
    /**
     * The initial action runs at most once: initialActionHandled is set before acting, and
     * initialActionBlocked suppresses it entirely.
     */
    var initialActionBlocked = false
    var initialActionHandled = false
    /**
     * Set from the intent only when positive; -1 or 0 give null.
     */
    var tagOrderId: Long? = null
    var showDeliveryStatus = false

    /** The tag request confirmation answers here; the dashboard then reloads. */
    val confirmationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { reload(true) }
    /**
     * A flow that reports RESULT_OK makes the dashboard reload; a cancelled flow leaves it as it
     * is.
     */
    private val flowLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) reload(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = getString(R.string.screen_toll_tag_dashboard)
        val plate = intent.getStringExtra("registrationPlate")
        // When the plate lookup gives null, the session's selected vehicle is used instead.
        selectedVehicle.value = UserSession.findVehicle(plate)
            ?: UserSession.getSelectedVehicle(this)
        initialAction = intent.getStringExtra("action")
        // Only the exact path "credit" sets the recharge flag, and it takes effect when the first
        // dashboard arrives.
        showRechargeOnLoad = intent.getStringExtra("path") == "credit"
        // -1 is the default for a missing extra, so an absent or non-positive id becomes null.
        tagOrderId = intent.getLongExtra("tagOrderId", -1L).takeIf { it > 0L }
        deepLink = intent.dataString
        deepLinkPending = deepLink != null

        // The sheet's actions go to an ActionDispatcher bound to this activity.
        tagOptionsSheet = TagSheet(this).also { it.listener = ActionDispatcher(this, 0) }
        vehicleBottomSheetLegacy = VehicleSelectSheet(this)
        // Picking a vehicle closes the sheet, switches the selection and reloads with the overlay
        // shown.
        vehicleBottomSheetLegacy.setEventListener { vehicle: Vehicle? ->
            vehicleBottomSheetLegacy.close()
            selectedVehicle.value = vehicle
            reload(true)
            Unit
        }
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 3))
        setContent { AppTheme { screen() } }
        // Registered after setContent and before the first reload, so the answer to that reload
        // can reach onEvent.
        EventBus.getDefault().register(this)
        reload(true)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches this activity once it is being
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Composable
    private fun screen() {
        // Read from state, so every new TagDashboardState recomposes the screen.
        val dashboard = dashboardState.value.dashboard
        Scaffold(topBar = {
            ToolBar(title = stringResource(R.string.zul_tag_dashboard), onBackClick = { TagDashboardCallback(this, 1).invoke() },
                actionType = "HELP", onActionClick = { openHelp("TAG_TOLL", "TAG") })
        }, backgroundColor = AppTheme.colors.background) { padding ->
            Column(Modifier.padding(padding).padding(16.dp)) {
                Text(selectedVehicle.value?.registrationPlate ?: "")
                if (dashboard != null) {
                    Text(stringResource(R.string.tag_dashboard_balance, CurrencyFormatter.formatCurrency(dashboard.balance ?: 0f, false)))
                    Text(dashboard.tagStatus ?: stringResource(R.string.tag_dashboard_no_tag))
                    val buttons = Modifier.fillMaxWidth().padding(top = 8.dp)
                    // A null tag status means there is no tag yet, so the request button appears.
                    if (dashboard.tagStatus == null) Button(onClick = { openTagRequest(dashboard, TagOrigin.TAG_REQUEST.value, null) }, buttons) { Text(stringResource(R.string.tag_option_request)) }
                    // Activation is offered only for the statuses DELIVERED and SHIPPED.
                    if (dashboard.tagStatus == "DELIVERED" || dashboard.tagStatus == "SHIPPED") Button(onClick = { activateTag() }, buttons) { Text(stringResource(R.string.tag_option_activate)) }
                    Button(onClick = { startRecharge() }, buttons) { Text(stringResource(R.string.tag_dashboard_recharge)) }
                    Button(onClick = { openStatement(null, true, false) }, buttons) { Text(stringResource(R.string.tag_dashboard_statement)) }
                    // The pending-order button appears only when the dashboard has a pending
                    // order.
                    dashboard.pendingOrder?.let { order -> Button(onClick = { openPendingOrder(order) }, buttons) { Text(stringResource(R.string.tag_dashboard_pending_order)) } }
                    // The options sheet needs a selected vehicle; with none, the tap does nothing.
                    Button(onClick = { selectedVehicle.value?.let { tagOptionsSheet?.show(this@TagDashboardActivity, it, dashboard) } }, buttons) { Text(stringResource(R.string.tag_dashboard_options)) }
                }
            }
            LoadingViewCompose(loading)
        }
    }

    /** Asks for the selected vehicle's dashboard again; [showLoading] covers the screen meanwhile. */
    fun reload(showLoading: Boolean) {
        // Without a selected vehicle nothing is posted and loading is left unchanged.
        val plate = selectedVehicle.value?.registrationPlate ?: return
        if (showLoading) loading.value = true
        // Each call creates a fresh event and replaces dashboardRequest, so the reply to any
        // earlier call no longer matches.
        dashboardRequest = GetTollTagDashboardEvent(plate)
        EventBus.getDefault().post(dashboardRequest)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TollTagDashboardLoaded) {
        // Identity check against the latest dashboard request only.
        if (event.tag !== dashboardRequest) return
        loading.value = false
        dashboardState.value = TagDashboardState(event.dashboard)
        // Each pending flag runs before it is cleared, so its screen opens once, e.g. the path
        // "credit" opens the recharge after the first load only.
        if (showBalanceOnLoad || showRechargeOnLoad) openRecharge()
        if (activationPending) activateTag()
        // If activationPending and tagRequestPending are both true, both screens are launched.
        if (tagRequestPending) openTagRequest(event.dashboard, TagOrigin.TAG_REQUEST.value, null)
        showBalanceOnLoad = false
        showRechargeOnLoad = false
        activationPending = false
        tagRequestPending = false
        val action = initialAction
        // The intent's action runs on the first load where it is not blocked. initialActionHandled
        // is set first, so later reloads skip it.
        if (action != null && !initialActionBlocked && !initialActionHandled) {
            initialActionHandled = true
            if (action == "ACTIVATE_TAG") activateTag()
            else if (action == "REQUEST_TAG") openTagRequest(event.dashboard, TagOrigin.TAG_REQUEST.value, null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TollTagFailure) {
        // Failures of both the dashboard request and the cancel request are shown; any other
        // failure is ignored.
        if (event.request !== dashboardRequest && event.request !== cancelRequest) return
        loading.value = false
        showError(event)
    }

    /** The tag was cancelled: the sheet closes and the dashboard reloads. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SimpleEvent) {
        // A SimpleEvent counts only when it carries the cancel request.
        if (event.tag !== cancelRequest) return
        tagOptionsSheet?.dismiss(true)
        reload(true)
    }

    /** The tag's vehicle changed: it becomes the selected vehicle. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VehicleLoadedEvent) {
        if (event.tag !== changeVehicleRequest) return
        tagOptionsSheet?.dismiss(true)
        // A null vehicle keeps the current selection but still reloads.
        event.vehicle?.let { selectedVehicle.value = it }
        reload(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VehicleRequestError) {
        if (event.request !== changeVehicleRequest) return
        loading.value = false
        // Both loading indicators stop, the screen's overlay and the options sheet's.
        tagOptionsSheet?.setLoading(false)
        showError(event)
    }

    fun showError(event: ErrorEvent?) {
        // Passes the screenName that onCreate set.
        DialogHelper.showError(this, event, 1, screenName)
    }

    fun applyTransition() = applyForwardTransition()

    fun close() {
        finish()
        applyExitAnimation()
    }

    /** Activation starts by reading the tag's code. */
    fun activateTag() {
        // Started with startActivity rather than flowLauncher, so returning from the scan does not
        // reload the dashboard.
        startActivity(Intent(this, TollTagScanActivity::class.java))
        applyForwardTransition()
    }

    fun startRecharge() = openRecharge(true)

    /** Opens the recharge of the tag's balance; [animate] plays the forward transition. */
    fun openRecharge(animate: Boolean = true) {
        // Launched through flowLauncher, so a recharge that returns RESULT_OK reloads the balance.
        flowLauncher.launch(Intent(this, TagRechargeActivity::class.java))
        if (animate) applyForwardTransition()
    }

    /** The statement; [id] opens that item's receipt, [improperBilling] opens it to dispute a charge. */
    fun openStatement(id: Long?, animate: Boolean, improperBilling: Boolean) {
        val intent = Intent(this, TollTagStatementActivity::class.java)
        // id is added only when given. improperBilling is always sent, and the dashboard button
        // passes false.
        if (id != null) intent.putExtra("id", id)
        intent.putExtra("improperBilling", improperBilling)
        startActivity(intent)
        if (animate) applyForwardTransition()
    }

    /** An improper charge is disputed from the statement. */
    fun openImproperBilling(id: Long?, animate: Boolean, improperBilling: Boolean) = openStatement(id, animate, improperBilling)

    /** Orders a tag (or a replacement) for the selected vehicle; [origin] is the order's ORIGIN. */
    fun openTagRequest(dashboard: TollTagDashboard?, origin: String?, reason: String?) {
        val intent = Intent(this, TagRequestActivity::class.java)
        intent.putExtra("ORIGIN", origin)
        intent.putExtra("REPLACE_REASON", reason)
        intent.putExtra("DASHBOARD_EXTRA", dashboard)
        intent.putExtra("VEHICLE_EXTRA", selectedVehicle.value)
        // Launched through flowLauncher, so a tag request that returns RESULT_OK reloads the
        // dashboard.
        flowLauncher.launch(intent)
        applyForwardTransition()
    }

    /** A deep link's tag action: a replacement goes with its reason, anything else to the request. */
    fun openTagAction(dashboard: TollTagDashboard?, action: String?, reason: String?) {
        // Only the exact action "REPLACE" goes to replaceTag. Null or any other action opens a new
        // request with the TAG_REQUEST origin and the given reason.
        if (action == "REPLACE") replaceTag(dashboard, action, reason)
        else openTagRequest(dashboard, TagOrigin.TAG_REQUEST.value, reason)
    }

    /**
     * Declared after onCreate but initialized with the other properties during construction.
     * Registration therefore happens before the activity starts, as registerForActivityResult
     * requires.
     */
    private val replaceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val data = it.data
        // Without RESULT_OK or returned data nothing happens. Otherwise the request gets the
        // dashboard last stored in state, not the one passed to replaceTag.
        if (it.resultCode == Activity.RESULT_OK && data != null) {
            openTagRequest(dashboardState.value.dashboard, data.getStringExtra("ORIGIN"), data.getStringExtra("reason"))
        }
    }

    /** Asks why the tag is replaced; the reason then goes to the tag request. */
    fun replaceTag(dashboard: TollTagDashboard?, action: String?, reason: String?) {
        val intent = Intent(this, TagReplaceActivity::class.java)
        intent.putExtra("action", action)
        intent.putExtra("reason", reason)
        replaceLauncher.launch(intent)
        applyForwardTransition()
    }

    /** A Pix order opens its Pix payment; any other its bank slip. */
    fun openPendingOrder(order: Order) {
        // The check ignores case, so "pix" or "Pix" also opens the Pix screen; a null paymentType
        // goes to the bank slip.
        val target = if ("PIX".equals(order.paymentType, ignoreCase = true)) PixPaymentActivity::class.java else PendingBankSlipActivity::class.java
        startActivity(Intent(this, target).putExtra("pendingOrder", order))
        applyForwardTransition()
    }
}
