/*
 * Hosts the fueling home screen: it resolves the vehicle from the launching intent or the user
 * session, then draws a Compose scaffold driven by the view model's state. One modal bottom sheet
 * is shared by the help and unavailable messages; showBottomSheet decides whether it is shown and
 * helpSheetType picks its content, so callers set the type before raising the flag. Each resume
 * reloads the balance, and requestFueling either opens the unavailable sheet or starts the
 * external fueling feature.
 */
package br.com.dormerix.zonaazul.activity.fuel

import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.coroutines.ActivityFlowCollector
import androidx.lifecycle.viewModelScope
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.ssa.R
import activity.base.BaseActivity
import components.LoadingViewCompose
import components.ToolBar
import app.ui.input.FuelingHelpBottomSheet
import fueling.FuelingHomeScreen
import app.ui.input.FuelingUnavailableBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.launch.FeatureLauncher
import app.core5.UserSession
import sheets.FuelingSheetType
import theme.AppTheme
import app.dispatch.AnalyticsTracker
import app.state.FuelingCheckoutViewModel
import status.Loaded
import status.Loading

class FuelingHomeActivity : BaseActivity() {

    /**
     * Assigned on every composition of the content, so it stays null until setContent first
     * composes; the sheet dismiss handlers call it with ?., which makes them do nothing while it
     * is null.
     */
    var coroutineScope: CoroutineScope? = null

    val viewModel: FuelingCheckoutViewModel by viewModels {
        FuelingCheckoutViewModel.Factory
    }

    private val vehicle = mutableStateOf<Vehicle?>(null)
    /**
     * Mirrors whether the view model is in the Loading state and is handed to LoadingViewCompose
     * as a state holder, not as a plain boolean.
     */
    private val loading = mutableStateOf(false)
    val showBottomSheet = mutableStateOf(false)
    private val helpSheetType = mutableStateOf<FuelingSheetType?>(null)

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_fuel, this)
        // The session user is fetched only when BaseActivity has not already supplied one.
        if (user == null) {
            user = UserSession.getUser()
        }
        AnalyticsTracker.setUserProperty("FUEL", user)

        val intent = intent
        // Setting the class loader lets the Vehicle parcelable be unmarshalled from the extras
        // bundle.
        intent.setExtrasClassLoader(Vehicle::class.java.classLoader)
        // API 33 and later use the typed getParcelableExtra; older releases only have the untyped
        // form.
        vehicle.value = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
        } else {
            intent.getParcelableExtra("VEHICLE_EXTRA")
        }
        // With no vehicle extra, the session's selected vehicle is used, which may itself be null.
        if (vehicle.value == null) {
            vehicle.value = UserSession.getSelectedVehicle(this)
        }

        setContent {
            val state by viewModel.state.collectAsState()

            coroutineScope = rememberCoroutineScope()
            val darkTheme = isSystemInDarkTheme()
            // skipPartiallyExpanded makes the sheet open straight to full height, with no
            // half-open stop.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

            AppTheme {
                Scaffold(
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.fuel_shellbox_navigation_title),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                            actionType = "HELP",
                            onActionClick = {
                                helpSheetType.value = FuelingSheetType.HELP
                                showBottomSheet.value = true
                            }
                        )
                    },
                    backgroundColor = AppTheme.colors.background,
                ) { paddingValues ->
                    when (state.state) {
                        is Loaded -> {
                            // Screen content is drawn only in the Loaded state; any other state
                            // leaves the body empty apart from the sheet and the loading overlay.
                            FuelingHomeScreen(state.home, modifier = Modifier.padding(paddingValues), onEvent = viewModel::onEvent)
                        }
                        else -> {}
                    }

                    if (showBottomSheet.value) {
                        ModalBottomSheet(
                            onDismissRequest = {
                                coroutineScope?.launch { sheetState.hide() }?.invokeOnCompletion {
                                    // The flag is cleared only after the hide animation completes,
                                    // so the sheet animates out before it leaves composition;
                                    // clearing it first would remove the sheet abruptly.
                                    showBottomSheet.value = false
                                }
                            },
                            sheetState = sheetState,
                            sheetGesturesEnabled = false,
                            containerColor = Color.Transparent,
                            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                            dragHandle = null,
                            // Light system bar icons unless the device is in dark theme
                            properties = ModalBottomSheetProperties(!darkTheme, !darkTheme),
                        ) {
                            // The sheet's content follows helpSheetType; a null type opens a sheet
                            // with nothing in it.
                            when (helpSheetType.value) {
                                FuelingSheetType.HELP -> FuelingHelpBottomSheet(
                                    onDismiss = {
                                        coroutineScope?.launch { sheetState.hide() }?.invokeOnCompletion {
                                            showBottomSheet.value = false
                                        }
                                    }
                                )
                                FuelingSheetType.UNAVAILABLE -> FuelingUnavailableBottomSheet(
                                    onDismiss = {
                                        coroutineScope?.launch { sheetState.hide() }?.invokeOnCompletion {
                                            showBottomSheet.value = false
                                        }
                                    }
                                )
                                else -> {}
                            }
                        }
                    }

                    // Written during composition, so the overlay follows each state emission
                    // collected above.
                    loading.value = state.state is Loading
                    LoadingViewCompose(loading)
                }
            }
        }

        // The screen's taps (the view model's events) start fueling or show its failures.
        lifecycleScope.launch { ActivityFlowCollector.FuelingHome(this@FuelingHomeActivity).invoke(this) }

        lifecycleScope.launch {
            AppViewModel.storeConfigFlow
                .filterNotNull()
                .collect { }
        }

        // Back closes an open sheet first, clearing the flag directly without the hide animation,
        // and only finishes the activity when no sheet is shown.
        onBackPressedDispatcher.addCallback(this) {
            when {
                showBottomSheet.value -> showBottomSheet.value = false
                else -> finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        // The balance reloads on every resume, so it is refreshed after returning from the fueling
        // feature; viewModelScope keeps the load running across configuration changes.
        model.viewModelScope.launch { model.loadBalance() }
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    /**
     * A protectionOnly request only shows the unavailable sheet and starts nothing; any other
     * request launches the fueling feature.
     */
    fun requestFueling(sessionId: Long?, protectionOnly: Boolean) {
        if (protectionOnly) {
            helpSheetType.value = FuelingSheetType.UNAVAILABLE
            showBottomSheet.value = true
        } else {
            FeatureLauncher(this, "shellbox").apply {
                extras = Bundle().apply {
                    // A null sessionId leaves the bundle empty, so the feature is launched without
                    // a session.
                    sessionId?.let { putLong("sessionId", it) }
                }
            }.launch(0)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
