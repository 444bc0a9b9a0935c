/*
 * Runs the fuel dashboard screen. It picks the vehicle from the intent extra or the session, sends
 * its plate to the view model, and renders the dashboard only while the state is Loaded, with a
 * loading overlay for LoadingState. A FuelingAbort state closes the activity with RESULT_CANCELED.
 * The vehicle can be changed from the bottom sheet, from the screen callback, or through an
 * activity result for request 205 or 206. Only the activity-result path also sends the new plate
 * to the view model.
 */
package br.com.dormerix.zonaazul.activity.fuel

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.nav.ActivityViewModelFactory
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import activity.base.BaseActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.ssa.R
import components.LoadingViewCompose
import components.ToolBar
import extensions.getParcelableCompat
import app.state.FuelingCheckoutViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.input.FuelDashboardScreen
import app.core5.UserSession
import app.ui2.VehicleSelectSheet
import status.FuelingAbort
import status.Loaded
import state.LoadingState
import theme.AppTheme
import app.dispatch.AnalyticsTracker

class FuelDashboardActivity : BaseActivity() {

    /**
     * The view model is created lazily on first access, which is inside the composition and the
     * state collector.
     */
    val viewModel by viewModels<FuelingCheckoutViewModel> { ActivityViewModelFactory(this, 0) }

    /**
     * Assigned on every composition of the content, so reading it before the first composition
     * throws.
     */
    private lateinit var coroutineScope: CoroutineScope
    /**
     * Compose state, so assigning a vehicle recomposes FuelDashboardScreen with it.
     */
    var selectedVehicle by mutableStateOf<Vehicle?>(null)

    /**
     * Passed to LoadingViewCompose as state and rewritten from the view state on every
     * composition.
     */
    private val loading = mutableStateOf(false)

    /** The signed-in user's id, read once and handed to the analytics user property. */
    private var userId: Long? = null

    private var schemePath: String? = null
    lateinit var fuelView: VehicleSelectSheet

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val intentFlags = intent.flags
        // The path is null when the launcher bundle or its "path" key is absent.
        schemePath = intent.getBundleExtra("SCHEME_LAUNCHER_FUEL")?.getString("path")

        // The intent extra takes precedence, and the session's selected vehicle is used only when
        // the extra is missing.
        selectedVehicle = intent.getParcelableCompat<Vehicle>("VEHICLE_EXTRA")
        if (selectedVehicle == null) {
            selectedVehicle = UserSession.getSelectedVehicle(this)
        }

        screenName = AnalyticsTracker.buildScreenName(
            null, R.string.screen_fuel_dashboard, this
        )

        // The field starts null, so on a new instance this always reads the id from UserSession.
        if (userId == null) {
            userId = UserSession.getUserId()
        }
        AnalyticsTracker.setUserProperty("FUEL", userId)

        setContent {
            val state = viewModel.state.collectAsState()
            coroutineScope = rememberCoroutineScope()

            AppTheme {
                Scaffold(
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.fuel_dashboard_navigation_title),
                            onBackClick = { finish() },
                            actionType = "HELP",
                            onActionClick = { openHelp("FUEL", null) }
                        )
                    },
                    backgroundColor = AppTheme.colors.background,
                    content = { contentPadding ->
                        if (state.value.state is Loaded) {
                            FuelDashboardScreen(
                                modifier = Modifier.padding(paddingValues = contentPadding),
                                state = state.value.dashboard,
                                selectedVehicle = selectedVehicle,
                                onSelectVehicle = {
                                    fuelView.show()
                                },
                                onUpdatedPlate = {
                                    selectedVehicle = it
                                }
                            )
                        }
                        loading.value = state.value.state is LoadingState
                        LoadingViewCompose(isLoading = loading)
                    }
                )
            }
        }

        // Built after setContent, but onSelectVehicle only runs on a click, by which time fuelView
        // is assigned.
        fuelView = VehicleSelectSheet(this, null, 6, 0).apply {
            setEventListener { vehicle ->
                selectedVehicle = vehicle
            }
        }

        // The collector is cancelled with the lifecycle, and any FuelingAbort emission ends the
        // screen with the original intent.
        lifecycleScope.launch {
            viewModel.state.collect { viewState ->
                if (viewState.state is FuelingAbort) {
                    setResult(RESULT_CANCELED, intent)
                    finish()
                }
            }
        }

        // Finishes without setting a result, so the caller sees the default RESULT_CANCELED unless
        // a result was set earlier.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
        // Sends null when no vehicle was found in the intent or the session.
        viewModel.setPlate(selectedVehicle?.registrationPlate)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Result codes 5 and 7 take precedence over request codes. For example, request 205 with
        // result 5 still forwards 5 and finishes. Request 205 or 206 with RESULT_OK (-1) updates
        // the vehicle, and any other case goes to super.
        if (resultCode == 5) {
            setResult(5, data)
            finish()
        } else if (resultCode == 7) {
            setResult(7, getIntent())
            finish()
        } else if (requestCode != 5) {
            if (requestCode == 7) {
                setResult(7, getIntent())
                finish()
            } else if (requestCode == 205 || requestCode == 206) {

                if (resultCode == -1) {
                    // Sets the class loader so the Vehicle parcelable can be unmarshalled from the
                    // extras.
                    data?.setExtrasClassLoader(Vehicle::class.java.classLoader)
                    val vehicle =
                        data?.let {
                            // API 33 adds the typed overload, and older releases use the untyped
                            // call.
                            if (Build.VERSION.SDK_INT >= 33) {
                                it.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
                            } else {
                                it.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                            }
                        }
                    // When data is null or lacks the extra, the vehicle and the plate sent to the
                    // view model both become null.
                    selectedVehicle = vehicle
                    viewModel.setPlate(selectedVehicle?.registrationPlate)
                } else {
                    super.onActivityResult(
                        requestCode,
                        resultCode,
                        data
                    )
                }
            } else {
                super.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        } else {
            // Request 5 forwards result 5 and the returned data, whatever result code came back.
            setResult(5, data)
            finish()
        }
    }
}
