/*
 * Shows the automatic on-street parking activation flow: a dashboard screen when the view model's
 * state holds an auto-activation entry, otherwise a landing/FAQ screen, plus a modal sheet for
 * picking a credit payment method. onCreate resolves the vehicle and the analytics user, sets the
 * Compose content, then hands every Intent the view model emits to an activity-result launcher.
 * Results come back through handleActivityResult, which reads a REQUEST_CODE extra to refresh the
 * dashboard, close the screen, show an alert or open the payment sheet. The composables and the
 * result handler share state through the activity's mutable fields. The handler relies on scope
 * and sheetState, which are assigned only once the content has composed.
 */
package br.com.dormerix.zonaazul.activity.parking.onstreet.automatic

import app.activation.ActivationAutoFaqScreen
import app.activation.ActivationAutoScreen
import app.activation.SelectPaymentMethodBottomSheet
import app.dispatch.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.nav.ActivityViewModelFactory
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet
import br.com.jalravo.ssa.R
import components.LoadingViewCompose
import components.ToolBar
import ui.parking.TagPaymentMethodEnum as SheetType
import io.realm.Realm
import io.realm.RealmResults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui2.AppConstants
import status.Loading
import app.core5.UserSession
import theme.AppTheme
import app.core.MediaTrackingHelper
import app.activation.ActivationAutoUiState
import app.activation.ActivationAutoViewModel

@OptIn(ExperimentalMaterial3Api::class)
class ActivationAutoFaqActivity : BaseActivity4() {

    companion object {
        @JvmStatic
        @Composable
        fun renderToolbar(activity: ActivationAutoFaqActivity): Unit? {
            // The back arrow goes through the back-pressed dispatcher, so it reaches the callback
            // registered in onCreate and exits with the same animation as the system back gesture.
            ToolBar(
                title = stringResource(R.string.zul_public_parking_auto),
                onBackClick = { activity.onBackPressedDispatcher.onBackPressed() },
                actionType = "HELP",
                onActionClick = { activity.openHelp() }
            )
            return Unit
        }

        @Composable
        private fun renderBody(
            state: State<ActivationAutoUiState>,
            activity: ActivationAutoFaqActivity,
            isDarkTheme: Boolean,
            values: PaddingValues
        ) {
            // The auto-activation dashboard takes priority. The landing screen shows only when
            // there is no auto-activation entry, and with neither the body is empty apart from the
            // sheet and the loading overlay.
            if (state.value.dashboard?.getAutoActivation() != null) {
                // screenName is reassigned during composition, so onResume reports whichever of
                // the two screens was last rendered.
                activity.screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_activation_auto, activity)
                val modifier = Modifier.padding(values)
                val auto = state.value.dashboard?.getAutoActivation()
                // Events from either screen go straight to the view model's onEvent.
                ActivationAutoScreen(modifier, auto, { event -> activity.viewModel.onEvent(event) })
            } else if (state.value.dashboard?.getLanding() != null) {
                activity.screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_activation_auto_details, activity)
                val landing = state.value.dashboard?.getLanding()
                val modifier = Modifier.padding(values)
                ActivationAutoFaqScreen(landing, modifier, { event -> activity.viewModel.onEvent(event) })
            }
            // The sheet exists in composition only while isSheetVisible is true; dismissing it
            // clears the flag, which removes it.
            if (activity.isSheetVisible.value) {
                val showLightBars = !isDarkTheme
                ModalBottomSheet(
                    onDismissRequest = { activity.isSheetVisible.value = false },
                    sheetState = activity.sheetState,
                    sheetGesturesEnabled = false,
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                    containerColor = Color.Transparent,
                    dragHandle = null,
                    properties = ModalBottomSheetProperties(showLightBars, showLightBars),
                    content = { renderPaymentSheet(activity, state, this) }
                )
            }
            // The loading overlay follows the view model status again on every recomposition of
            // the body.
            activity.isLoading.value = state.value.status is Loading
            LoadingViewCompose(activity.isLoading)
        }

        @Composable
        private fun renderPaymentSheet(
            activity: ActivationAutoFaqActivity,
            state: State<ActivationAutoUiState>,
            scope: ColumnScope
        ) {
            // Only the PAYMENT_METHOD step renders anything; any other value, including the
            // initial null, leaves the sheet empty.
            when (activity.currentStep.value) {
                SheetType.PAYMENT_METHOD -> {
                    // This runs on every recomposition of the sheet content. It opens a Realm
                    // instance, queries the credit methods, sorts them by order and copies them
                    // out as unmanaged objects before closing the instance, so the list stays
                    // readable afterwards.
                    val defaultInstance = Realm.getDefaultInstance()
                    val results: RealmResults<PaymentMethod>? = defaultInstance.where(PaymentMethod::class.java).equalTo("type", "CREDIT").findAll()
                    val list = results?.let { defaultInstance.copyFromRealm(it.sort("order")) }
                    defaultInstance.close()
                    // Choosing a method hides the sheet first, then passes the method and the
                    // current UI state to the view model; the callback's second argument is
                    // ignored.
                    SelectPaymentMethodBottomSheet(list, { paymentMethod, _ ->
                        activity.isSheetVisible.value = false
                        activity.viewModel.selectPaymentMethod(paymentMethod, state.value)
                    })
                }
                else -> {}
            }
        }

        @JvmStatic
        @Composable
        fun renderContent(activity: ActivationAutoFaqActivity): Unit? {
            // collectAsState recomposes the tree on each new ActivationAutoUiState.
            val state = activity.viewModel.uiState.collectAsState()
            // These assignments fill the lateinit fields that handleActivityResult uses to show
            // the sheet, so the first composition must happen before any result is handled.
            activity.scope = rememberCoroutineScope()
            val systemInDarkTheme = isSystemInDarkTheme()
            // skipPartiallyExpanded makes show() go straight to the fully expanded state.
            activity.sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            AppTheme {
                renderScaffold(state, activity, systemInDarkTheme)
            }
            return Unit
        }

        @Composable
        private fun renderScaffold(state: State<ActivationAutoUiState>, activity: ActivationAutoFaqActivity, isDarkTheme: Boolean) {
            val backgroundColor = AppTheme.colors.background
            val displayCutout = WindowInsets.displayCutout
            // The content insets cover only the display cutout.
            Scaffold(
                topBar = { renderToolbar(activity) },
                containerColor = backgroundColor,
                contentWindowInsets = displayCutout,
                content = { values -> renderBody(state, activity, isDarkTheme, values) }
            )
        }

        /**
         * Branches on the REQUEST_CODE extra. For example, REQUEST_CODE 502 with refreshDashboard
         * true and resultCode 5 refreshes the view model and then finishes the activity. A result
         * with no data, or with the extra absent (read as -1), matches no branch and does nothing.
         */
        fun handleActivityResult(activity: ActivationAutoFaqActivity, result: ActivityResult) {
            val data: Intent? = result.data
            // The value is null when the result carries no Intent, so every check below treats a
            // missing Intent as unmatched.
            val requestCode: Int? = if (data != null) data.getIntExtra("REQUEST_CODE", -1) else null
            if (requestCode == null || requestCode != 504) {
                // Codes 501 and 502 share the refresh-and-maybe-close handling in the else branch.
                if ((requestCode == null || requestCode != 502) && (requestCode == null || requestCode != 501)) {
                    if (requestCode != null && requestCode == 503) {
                        val sheet: ActivationAutoSheet? = if (data != null) {
                            // The extras class loader must be set before reading, so that the
                            // ActivationAutoSheet parcelable can be unmarshalled.
                            data.setExtrasClassLoader(ActivationAutoSheet::class.java.classLoader)
                            // From API 33 the typed getParcelableExtra is used; older versions
                            // fall back to the untyped overload.
                            if (Build.VERSION.SDK_INT >= 33) {
                                data.getParcelableExtra("message", ActivationAutoSheet::class.java)
                            } else {
                                data.getParcelableExtra("message")
                            }
                        } else {
                            null
                        }
                        // The title and description are null when the message extra is absent, and
                        // the alert is still shown.
                        AppConstants.showAlert(MediaTrackingHelper.showOverlay(activity, null), sheet?.getTitle(), sheet?.getDescription(), 100L, "SUCCESS", 16)
                        // After the alert, the dashboard is reloaded.
                        activity.viewModel.refresh()
                        return
                    }
                } else {
                    if (data?.getBooleanExtra("refreshDashboard", false) == true) {
                        activity.viewModel.refresh()
                    }
                    // This check runs after the optional refresh; the matching result code also
                    // closes this screen with the exit animation.
                    if (result.resultCode == 5) {
                        activity.finish()
                        activity.applyExitAnimation()
                    }
                }
                return
            }
            // Request 504 opens the payment method selection sheet
            activity.currentStep.value = SheetType.PAYMENT_METHOD
            val scope = activity.scope
            // sheetState.show() suspends, so it needs the composition's scope. The visibility flag
            // is set first so that the ModalBottomSheet is composed with that state before it
            // animates.
            scope.launch {
                activity.isSheetVisible.value = true
                activity.sheetState.show()
            }
        }
    }

    /**
     * The view model is created lazily through the factory on first access and survives
     * configuration changes.
     */
    val viewModel: ActivationAutoViewModel by viewModels { ActivityViewModelFactory(this, 5) }

    /** The signed-in user, read once and handed to the analytics user property. */
    private var user: User? = null
    /**
     * Assigned by renderContent from rememberCoroutineScope; handleActivityResult launches the
     * sheet animation on it.
     */
    lateinit var scope: CoroutineScope
    /**
     * Holds the vehicle taken from the launching Intent, or the session's selected vehicle when
     * the Intent has none.
     */
    val vehicle: MutableState<Vehicle?> = mutableStateOf(null)
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    lateinit var sheetState: SheetState
    val isSheetVisible: MutableState<Boolean> = mutableStateOf(false)
    val currentStep: MutableState<SheetType?> = mutableStateOf(null)
    /**
     * Registered at construction time, as the result API requires before the activity starts;
     * every result is routed to handleActivityResult.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleActivityResult(this, result) }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val intent = getIntent()
        MediaTrackingHelper.requireExtra(intent, Vehicle::class.java)
        // Uses the typed lookup from API 33 and the untyped one below it.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
        } else {
            intent.getParcelableExtra("VEHICLE_EXTRA")
        }
        val state = vehicle
        state.value = parcelable as Vehicle?
        if (state.value == null) {
            // Falls back to the vehicle selected in the user session when the extra is missing.
            state.value = UserSession.getSelectedVehicle(this)
        }
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_activation_auto, this)
        // The user is read only when the field is still null.
        if (user == null) {
            user = UserSession.getUser()
        }
        AnalyticsTracker.setUserProperty("PUBLIC_PARKING", user)
        setContent {
            renderContent(this)
        }
        // Each Intent the view model emits is launched for a result, so every screen opened from
        // here reports back through handleActivityResult while the lifecycle scope is alive.
        lifecycleScope.launch {
            viewModel.events.collect { launchIntent -> activityLauncher.launch(launchIntent) }
        }
        // This enabled callback replaces the default back handling: it finishes the activity and
        // applies the exit animation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                applyExitAnimation()
            }
        })
        // Triggers the initial load; the resulting status drives the loading overlay and the
        // choice of screen.
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        // Tracks the current screenName on every resume, including a value that renderBody updated
        // during composition.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }
}
