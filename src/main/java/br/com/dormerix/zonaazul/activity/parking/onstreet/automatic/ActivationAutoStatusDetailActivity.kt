/*
 * Shows the detail of one automatic parking activation plan and lets the user cancel it through a
 * bottom sheet. onCreate resolves the vehicle, sets analytics values, installs the Compose tree
 * and starts loading the plan whose id comes from the intent. The view model's uiState drives the
 * plan screen, the loading overlay and which of the two delete sheets is drawn. The sheet is
 * controlled by two activity-level states: sheetVisible decides whether the sheet is drawn at all,
 * and dialogType decides what it contains.
 */
package br.com.dormerix.zonaazul.activity.parking.onstreet.automatic

import app.nav.ActivityViewModelFactory
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dispatch.AnalyticsTracker
import app.activation.ActivationAutoDeleteBottomSheet
import app.activation.ActivationAutoPlanDetailScreen
import app.ui.lazy.SheetActionType
import ui.parking.DeleteAction
import app.activation.ActivationAutoUiState
import app.activation.ActivationAutoViewModel
import activity.base.BaseActivity4
import components.LoadingViewCompose
import components.ToolBar
import extras.IntentExtras
import app.core5.UserSession
import theme.AppTheme
import status.Loading
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoPlanDetail
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet
import br.com.jalravo.ssa.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivationAutoStatusDetailActivity : BaseActivity4() {

    /** The signed-in user's name, read once and handed to the analytics user property. */
    private var userName: String? = null

    /**
     * Looks up the view model on first access of value and reuses it from this activity's
     * viewModelStore afterwards, so every getViewModel call returns the same instance.
     */
    val StateLambda = ViewModelLazy(
        viewModelClass = ActivationAutoViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { ActivityViewModelFactory(this, 6) },
        extrasProducer = { defaultViewModelCreationExtras }
    )
    val vehicleState = mutableStateOf<Vehicle?>(null)
    val isLoading = mutableStateOf(false)
    /**
     * Gates whether the ModalBottomSheet is composed; dismissing the sheet sets it back to false.
     */
    val sheetVisible = mutableStateOf(false)
    /**
     * Chooses the sheet content: DELETE for the cancel prompt, CONFIRMATION once the view model
     * exposes a confirmation sheet, and null for an empty sheet.
     */
    val dialogType = mutableStateOf<DeleteAction?>(null)

    /**
     * Assigned only during composition in rootContent, so reading it before the first composition
     * throws UninitializedPropertyAccessException.
     */
    lateinit var coroutineScope: CoroutineScope

    /**
     * Also assigned during composition; it is remembered there so the same sheet state survives
     * recompositions.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    lateinit var sheetState: SheetState

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val intent = getIntent()
        IntentExtras.prepare(intent, Vehicle::class.java)
        // The typed getParcelableExtra overload exists only from API 33, so older devices use the
        // untyped form.
        val vehicle = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
        else intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
        vehicleState.value = vehicle
        // Falls back to the session's vehicle when none was passed in the intent
        if (vehicleState.value == null) {
            vehicleState.value = UserSession.getSelectedVehicle(this)
        }
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_activation_auto_status, this)
        if (userName == null) {
            userName = UserSession.getUserName()
        }
        AnalyticsTracker.setUserProperty("PUBLIC_PARKING", userName)
        // Falls back to 0 when the intent has no id; that value is still passed on to
        // loadPlanDetail.
        val longExtra = getIntent().getLongExtra("autoActivationId", 0L)

        setContent { rootContent() }

        // This does not set sheetVisible, so the confirmation content appears only in a sheet that
        // is already open, such as the cancel sheet opened from the plan screen.
        lifecycleScope.launch {
            getViewModel().uiState.collect { uiState ->
                if (uiState.confirmationSheet != null) {
                    dialogType.value = DeleteAction.CONFIRMATION
                }
            }
        }

        // Back presses just close the activity, with no extra step.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        val activationAutoViewModel = getViewModel()
        // The load runs in viewModelScope, so it is tied to the view model's lifetime rather than
        // the activity's.
        activationAutoViewModel.viewModelScope.launch {
            activationAutoViewModel.loadPlanDetail(longExtra)
        }
    }

    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    private fun rootContent() {
        // Each new uiState emission recomposes every part of the tree that reads this State.
        val ComposeStateLambda = this.getViewModel().uiState.collectAsState()
        coroutineScope = rememberCoroutineScope()
        val systemInDarkTheme = isSystemInDarkTheme()
        // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping
        // halfway.
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        AppTheme {
            scaffoldContent(this, ComposeStateLambda, systemInDarkTheme)
        }
    }

    @Composable
    private fun scaffoldContent(
        activity: ActivationAutoStatusDetailActivity,
        ComposeStateLambda: State<ActivationAutoUiState>,
        z: Boolean
    ) {
        val a2 = AppTheme.colors.background
        Scaffold(
            modifier = Modifier,
            topBar = { toolbarContent(activity) },
            snackbarHost = {},
            bottomBar = {},
            floatingActionButton = {},
            floatingActionButtonPosition = FabPosition.End,
            containerColor = a2,
            content = { innerPadding -> contentBody(ComposeStateLambda, activity, z, innerPadding) }
        )
    }

    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    private fun contentBody(
        ComposeStateLambda: State<ActivationAutoUiState>,
        activity: ActivationAutoStatusDetailActivity,
        z: Boolean,
        values: PaddingValues
    ) {
        // Nothing is drawn for the plan until planDetail is non-null, so the screen stays blank
        // apart from the toolbar while it loads.
        val selectedPlan: ActivationAutoPlanDetail? = ComposeStateLambda.value.planDetail
        if (selectedPlan != null) {
            val modifier = Modifier.padding(values)
            // Tapping cancel selects the DELETE content first and then opens the sheet, so the
            // sheet never opens without content chosen.
            ActivationAutoPlanDetailScreen(
                modifier = modifier,
                plan = selectedPlan,
                onCancelClick = {
                    activity.dialogType.value = DeleteAction.DELETE
                    activity.sheetVisible.value = true
                }
            )
        }

        if (sheetVisible.value) {
            // onDismissRequest only hides the sheet and leaves dialogType unchanged; the sheets'
            // own onDismiss callbacks reset both values.
            ModalBottomSheet(
                onDismissRequest = { sheetVisible.value = false },
                sheetState = activity.sheetState,
                sheetGesturesEnabled = false,
                shape = RoundedCornerShape(
                    topStart = Dp(20f),
                    topEnd = Dp(20f),
                    bottomStart = Dp(0f),
                    bottomEnd = Dp(0f)
                ),
                containerColor = Color.Transparent,
                dragHandle = null,
                // Back press and outside taps dismiss the sheet in either theme
                properties = ModalBottomSheetProperties(
                    shouldDismissOnBackPress = true,
                    shouldDismissOnClickOutside = true
                ),
                content = { dialogContent(activity, ComposeStateLambda, this) }
            )
        }

        // The overlay is shown exactly while status is Loading; the value is written into
        // isLoading on every recomposition of this body.
        val showLoading = ComposeStateLambda.value.status is Loading
        isLoading.value = showLoading
        LoadingViewCompose(isLoading)
    }

    @Composable
    private fun toolbarContent(activity: ActivationAutoStatusDetailActivity) {
        // The help action delegates to openHelp from the base activity.
        val s = stringResource(R.string.zul_public_parking_auto)
        ToolBar(
            title = s,
            onBackClick = { activity.finish() },
            actionType = "HELP",
            onActionClick = { activity.openHelp() }
        )
    }

    @Composable
    private fun dialogContent(
        activity: ActivationAutoStatusDetailActivity,
        ComposeStateLambda: State<ActivationAutoUiState>,
        scope: ColumnScope
    ) {
        // When dialogType is null, the sheet is drawn with no content.
        when (activity.dialogType.value) {
            DeleteAction.DELETE -> {
                // Null when planDetail has not loaded yet; in that case the sheet component
                // receives a null sheet.
                val sheet: ActivationAutoSheet? = ComposeStateLambda.value.planDetail?.sheet
                ActivationAutoDeleteBottomSheet(
                    sheet = sheet,
                    action = SheetActionType.CANCEL,
                    onDismiss = {
                        activity.dialogType.value = null
                        activity.sheetVisible.value = false
                    }
                )
            }
            // Uses the view model's confirmationSheet instead of the plan's sheet, with the
            // CONFIRM action.
            DeleteAction.CONFIRMATION -> {
                ActivationAutoDeleteBottomSheet(
                    sheet = ComposeStateLambda.value.confirmationSheet,
                    action = SheetActionType.CONFIRM,
                    onDismiss = {
                        activity.dialogType.value = null
                        activity.sheetVisible.value = false
                    }
                )
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen view is logged again each time the user comes back
        // to this activity.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    fun getViewModel(): ActivationAutoViewModel {
        return StateLambda.value
    }
}
