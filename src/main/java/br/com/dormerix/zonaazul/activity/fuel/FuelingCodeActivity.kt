/*
 * Runs the fueling code flow: it gets the user's location, then shows a Compose scaffold whose
 * navigation host opens on either the code entry screen or the session status screen. A location
 * can arrive through the first LocationClient callback, EventBus events or activity results. Each
 * of these paths stores a non-null location in userLocation and moves the view model to
 * LocationRequestedState. The view model's state drives the toolbar, the loading overlay and the
 * start screen, while its error flow opens FuelingErrorActivity, whose result comes back here
 * under code 712. Help and cancel content appear in a modal bottom sheet driven by showSheet and
 * sheetCode.
 */
package br.com.dormerix.zonaazul.activity.fuel

import app.dispatch.AnalyticsTracker
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.nav.ActivityViewModelFactory
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.keepScreenOn
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import activity.base.BaseActivity
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.ssa.R
import components.LoadingViewCompose
import components.ToolBar
import common.ErrorEvent
import app.state.FuelingCheckoutViewModel
import app.state.SessionFieldType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import location.LocationClient
import location.LocationReceivedEvent
import location.RequestLocationErrorEvent
import navhost.CustomNavHost
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.input.FuelingCancelBottomSheet
import screens.FuelingCodeScreen
import app.ui.input.FuelingHelpBottomSheet
import app.ui.input.FuelingLocationMissing
import screens.FuelingSessionScreen
import app.core5.UserSession
import sheets.FuelingSheetType
import state.LoadingState
import state.LocationGrantedState
import state.LocationRequestedState
import tabs.TabItem
import theme.AppTheme
import ui.Overlays

class FuelingCodeActivity : BaseActivity() {

    /** The signed-in session, read once and handed to the analytics user property. */
    private var sessionKey: UserSession? = null

    /**
     * Hands the base activity the string resource for its GPS-required message;
     * onEvent(RequestLocationErrorEvent) shows the same resource once it runs out of retries.
     */
    override val gpsRequiredMessageRes: Int
        get() = R.string.gps_required_message

    /**
     * Created through viewModels, so it is scoped to this activity and outlives configuration
     * changes, unlike the Compose fields below.
     */
    val viewModel: FuelingCheckoutViewModel by viewModels { ActivityViewModelFactory(this, 2) }

    /**
     * Counts delayed location retries in onEvent(RequestLocationErrorEvent); it is never reset, so
     * the limit applies across the activity's whole life.
     */
    private var retry = 0
    var requestCount = 0

    /**
     * navController, sheetState, scope and keyboardController are assigned only while setContent
     * composes, so reading the lateinit ones before the first composition throws.
     */
    private lateinit var navController: NavHostController
    private lateinit var sheetState: SheetState
    lateinit var scope: CoroutineScope
    private var locationClient: LocationClient? = null
    var keyboardController: SoftwareKeyboardController? = null

    /**
     * Filled after setContent is called, but CustomNavHost gets this same snapshot list, so the
     * routes added later are seen when it composes.
     */
    private val tabItems: SnapshotStateList<TabItem> = mutableStateListOf<TabItem>()
    private val shellbox: MutableState<Any?> = mutableStateOf<Any?>(null)
    private val isLoading: MutableState<Boolean> = mutableStateOf<Boolean>(false)
    private val showSheet: MutableState<Boolean> = mutableStateOf<Boolean>(false)
    private val userLocation: MutableState<Location?> = mutableStateOf<Location?>(null)
    /**
     * Picks which content the bottom sheet shows; showSheet alone decides whether the sheet is on
     * screen.
     */
    private val sheetCode: MutableState<FuelingSheetType?> = mutableStateOf<FuelingSheetType?>(null)

    /**
     * onCreate removes any pending post of this runnable from handler before making its own first
     * location request.
     */
    val retryLocationRunnable: Runnable = Runnable {
        requestForLocationUpdates()
    }

    // 711: retorno da seleção de localização; 712: retorno da tela de erro
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        // Code 711 is handled only when data is present; a 711 result with null data falls through
        // to super.
        if (requestCode == 711 && data != null) {
            // Sets the class loader on the extras so the Location parcelable can be read back from
            // the returned intent.
            data.setExtrasClassLoader(Location::class.java.classLoader)

            // API 33 and above use the type-checked getParcelableExtra; older versions need the
            // deprecated untyped overload.
            userLocation.value = if (Build.VERSION.SDK_INT >= 33) {
                data.getParcelableExtra("location", Location::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelableExtra("location")
            }

            viewModel.setLocationState(LocationRequestedState)
        } else if (requestCode == 712) {
            if (data != null) {
                data.setExtrasClassLoader(Location::class.java.classLoader)

                userLocation.value = if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelableExtra("location", Location::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra("location")
                }
            }
            viewModel.setLocationState(LocationRequestedState)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The loaded value is kept in shellbox state.
        shellbox.value = UserSession.loadShellbox(this)

        if (sessionKey == null) {
            sessionKey = UserSession.get()
        }

        AnalyticsTracker.setUserProperty("SHELLBOX", sessionKey)

        // sessionId is -1 when the activity was not opened with a "routeNotification" bundle or
        // the bundle has no "sessionId". The checks below treat only values above 0 as a real
        // session.
        val bundle = intent.getBundleExtra("routeNotification")
        val sessionId = bundle?.getLong("sessionId", -1L) ?: -1L

        locationClient = LocationClient.getInstance(this)

        // LoadingState keeps the scaffold content empty, apart from the loading overlay, until a
        // location path changes the state.
        viewModel.setLocationState(LoadingState)

        this.handler.removeCallbacks(retryLocationRunnable)

        // A null location from this callback is ignored, so the state stays LoadingState until an
        // event, permission result or activity result moves it on.
        locationClient?.requestLocation({ location ->
            if (location != null) {
                userLocation.value = location
                viewModel.setLocationState(LocationRequestedState)
            }
        }, false)

        setContent {
            val viewState by viewModel.state.collectAsState()

            scope = rememberCoroutineScope()
            navController = rememberNavController()
            keyboardController = LocalSoftwareKeyboardController.current

            val darkTheme = isSystemInDarkTheme()

            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

            // Keyed on Unit, so loadSession runs when this composition first enters and is not
            // repeated on recomposition; both 0 and the -1 default skip it.
            LaunchedEffect(Unit) {
                if (sessionId > 0L) {
                    viewModel.loadSession(sessionId)
                }
            }

            AppTheme {
                Scaffold(
                    topBar = {
                        if (viewState.currentScreen == SessionFieldType.Status) {
                            ToolBar(
                                stringResource(R.string.fuel_shellbox_navigation_title),
                                actionType = "CLOSE",
                                onActionClick = { finish() }
                            )
                        } else {
                            ToolBar(
                                stringResource(R.string.fuel_shellbox_navigation_title),
                                onBackClick = { onBackPressedDispatcher.onBackPressed() },
                                actionType = "HELP",
                                onActionClick = {
                                    sheetCode.value = FuelingSheetType.HELP
                                    showSheet.value = true
                                }
                            )
                        }
                    },
                    backgroundColor = AppTheme.colors.background,
                    content = { values ->
                        if (viewState.state != LoadingState) {
                            // A null location always wins over the navigation host, giving the
                            // user a way to call requestForLocationUpdates again.
                            if (userLocation.value == null) {
                                FuelingLocationMissing(
                                    Modifier.padding(values),
                                    { requestForLocationUpdates() }
                                )
                            } else if (!(isLoading.value && sessionId >= 0L)) {
                                // Sessão em andamento abre direto na tela de status
                                val startScreen = if (sessionId > 0L) {
                                    // A null session also counts as "not FUELED", so a
                                    // notification-opened activity starts on Status until the
                                    // loaded session reports FUELED.
                                    if (viewState.session?.status != "FUELED") {
                                        SessionFieldType.Status
                                    } else {
                                        SessionFieldType.Code
                                    }
                                } else {
                                    SessionFieldType.Code
                                }

                                // startScreen.value must match the route strings given to the
                                // TabItems added after setContent.
                                CustomNavHost(
                                    Modifier.fillMaxSize(),
                                    navController,
                                    tabItems,
                                    startDestination = startScreen.value,
                                    contentPadding = PaddingValues(0.dp)
                                )
                            }

                            if (showSheet.value) {
                                ModalBottomSheet(
                                    onDismissRequest = { showSheet.value = false },
                                    sheetState = sheetState,
                                    sheetGesturesEnabled = false,
                                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                                    containerColor = Color.Transparent,
                                    dragHandle = null,
                                    properties = ModalBottomSheetProperties(
                                        isAppearanceLightStatusBars = !darkTheme,
                                        isAppearanceLightNavigationBars = !darkTheme
                                    )
                                ) {
                                    // Any other sheet type, or none, gives an empty sheet body.
                                    when (sheetCode.value) {
                                        FuelingSheetType.HELP -> {
                                            FuelingHelpBottomSheet({ showSheet.value = false })
                                        }
                                        FuelingSheetType.CANCEL -> {
                                            FuelingCancelBottomSheet({ showSheet.value = false })
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        }

                        isLoading.value = viewState.state is LocationGrantedState ||
                            viewState.state is LoadingState

                        LoadingViewCompose(isLoading)
                    }
                )
            }
        }

        // The Code route's callback ignores both arguments and only hides the software keyboard.
        tabItems.add(
            TabItem(
                SessionFieldType.Code.value,
                { values ->
                    FuelingCodeScreen(
                        Modifier.padding(values),
                        { _, _ -> keyboardController?.hide() }
                    )
                },
                null,
                false
            )
        )

        // The Status screen collects the view model state itself and keeps the display awake while
        // it is shown.
        tabItems.add(
            TabItem(
                SessionFieldType.Status.value,
                { values ->
                    FuelingSessionScreen(
                        viewModel.state.collectAsState().value,
                        Modifier.keepScreenOn().padding(values)
                    )
                },
                null,
                true
            )
        )

        // Runs in lifecycleScope, so every error the view model emits opens the error screen until
        // the activity's lifecycle ends.
        lifecycleScope.launch {
            viewModel.errors.collect { error ->
                showError(error)
            }
        }

        // Back first closes an open sheet; only when no sheet is shown does it finish the
        // activity.
        onBackPressedDispatcher.addCallback(this) {
            if (showSheet.value) {
                showSheet.value = false
            } else {
                finish()
            }
        }
    }

    /** With no network the location can't be asked for: the error screen says so (and offers to retry). */
    fun onNoConnection() {
        showError(null, null, getString(R.string.scra_no_connection_message))
    }

    /**
     * The title and message arguments are fallbacks: any non-null title or message in the
     * ErrorEvent overrides them. Example: onNoConnection passes only a message, so "title" is null
     * and "recoverable" and "amount" are sent as null. The current location goes along as well,
     * and the 712 result is read back by onActivityResult.
     */
    fun showError(error: ErrorEvent? = null, title: String? = null, message: String? = null) {
        var errorTitle = title
        var errorMessage = message

        error?.title?.let { errorTitle = it }
        error?.message?.let { errorMessage = it }

        val intent = Intent(this, FuelingErrorActivity::class.java)
        intent.putExtra("recoverable", error?.recoverable)
        intent.putExtra("title", errorTitle)
        intent.putExtra("viewTitle", error?.viewTitle)
        intent.putExtra("message", errorMessage)
        intent.putExtra("amount", error?.amount)
        intent.putExtra("location", userLocation.value)

        startActivityForResult(intent, 712)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestLocationErrorEvent?) {
        Log.i("LOCATION>", "Event.RequestLocationErrorEvent! ")

        // Retries happen only while no location is known; an error after a location has arrived is
        // logged and ignored.
        if (userLocation.value == null) {
            // retry starts at 0 and is checked before it is increased. The first four errors each
            // schedule a new request 2500 ms later, and the fifth shows the overlay.
            if (retry <= 3) {
                retry++

                Log.i("LOCATION>>", "retryLocation: $retry ")

                DelayUtils.runDelayed(
                    this,
                    Runnable { locationClient?.requestLocation(null, false) },
                    2500L,
                    false
                )
            } else {
                val bottomSheet = Overlays.show(this, null)
                bottomSheet.showMessage(
                    null,
                    getString(R.string.gps_required_message),
                    1200L,
                    "ERROR"
                )
                // Dismissing the GPS-required overlay closes the activity, since no location can
                // be obtained.
                bottomSheet.setOnDismissListener { finish() }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LocationReceivedEvent) {
        // Delivered on the main thread, so the Compose state and view model can be updated
        // directly; a null location changes nothing.
        val location = event.location

        Log.i("LOCATION>", "Event.LocationReceivedEvent! $location ")

        if (location != null) {
            userLocation.value = location
            viewModel.setLocationState(LocationRequestedState)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        Log.i("LOCATION>", "onRequestPermissionsResult! ")

        // Only request code 123 is handled here; other codes go to the base class.
        if (requestCode == 123) {
            run {
                // Both a non-empty result array and a fresh hasLocationPermission(false) check are
                // needed before treating the permission as granted.
                if (grantResults.isNotEmpty() &&
                    hasLocationPermission(false)
                ) {
                    Log.i("LOCATION>", "onPermissionGranted! ")

                    // This one-shot request runs before onLocationPermissionGranted starts
                    // requestForLocationUpdates, and its result arrives through
                    // LocationReceivedEvent.
                    locationClient?.requestLocation(null, false)

                    onLocationPermissionGranted()
                } else {
                    Log.i("LOCATION>", "onLocationPermissionRefused! ")

                    onLocationPermissionDenied()
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onLocationPermissionGranted() {
        // LocationGrantedState keeps isLoading true, so the loading overlay stays up until a
        // location moves the state to LocationRequestedState.
        viewModel.setLocationState(LocationGrantedState)

        Log.i("LOCATION>", "onLocationPermissionGranted - requestForLocationUpdates! ")

        requestForLocationUpdates()
    }

    override fun onLocationPermissionDenied() {
        // LocationRequestedState lets the content render, and with no location the user sees
        // FuelingLocationMissing instead of the loading overlay.
        viewModel.setLocationState(LocationRequestedState)

        Log.i("LOCATION>", "onLocationPermissionRefused - requestForLocationUpdates! ")
    }
}
