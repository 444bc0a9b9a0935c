/*
 * Hosts a four-step insurance form (insurer, due month, bonus, policy PDF) in Compose, with each
 * step as a navigation route drawn from a list of tab items. The view model loads insurers, takes
 * each choice and emits the next step, which the activity navigates to; a destination listener
 * then updates the progress bar. Picking the policy PDF starts an EventBus exchange: an UploadHost
 * is posted, the UploadImageEvent reply gives a url the file is uploaded to, then a SendFileEvent
 * is posted and FileSentEvent or a failure event ends the flow. The scope, sheet state, nav
 * controller and view state are lateinit fields assigned only when ScreenContent composes, so any
 * code that uses them relies on that composition having run.
 */
package br.com.dormerix.zonaazul.activity.insurer.insurance

import ui.Overlays
import app.dispatch.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import activity.base.BaseActivity
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.model.SubMenu
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import app.ui.BottomSheetTextField
import components.LoadingViewCompose
import components.ProgressBarLabel
import components.ScreenWithModalBottomSheet
import components.ToolBar
import app.events.UploadFailureEvent
import app.events.SendFileFailure
import app.events.FileSentEvent
import app.events.SendFileEvent
import app.events.UploadHost
import app.events.UploadImageEvent
import app.insurer.InsurerMenuAction
import app.insurer.PdfOption
import app.pager.scroll.BonusKeyboard
import insurercomponents.BonusView
import insurercomponents.InsurerInsuranceList
import insurercomponents.MonthKeyboard
import insurercomponents.PolicyDescriptionView
import insurerform.InsurerFormStep
import insurerform.InsurerFormViewModel
import insurerform.InsurerFormViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navhost.CustomNavHost
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.core5.UserSession
import status.Loading as ProgressState
import tabs.TabItem
import theme.AppColors
import theme.AppTheme
import upload.UploadFileTask
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class InsurerFormActivity : BaseActivity() {

    /**
     * Set from rememberCoroutineScope in ScreenContent; click callbacks use it to show and hide
     * the bottom sheet.
     */
    lateinit var scope: CoroutineScope
    /**
     * Updated by the destination listener and read by the progress bar, which shows index + 1: a
     * step with index 2 shows step 3 of 4.
     */
    private val currentState = mutableStateOf(InsurerFormStep.Insurer)
    lateinit var modalBottomSheetState: ModalBottomSheetState
    private lateinit var navController: NavHostController
    private val viewModel: InsurerFormViewModel by viewModels()
    private lateinit var viewState: State<InsurerFormViewState>
    /**
     * Chooses what the bottom sheet shows: BONUS shows the bonus keyboard, PDF_PASSWORD the
     * password field, and null shows nothing.
     */
    private val selectedFlow = mutableStateOf<PdfOption?>(null)
    private val bonusState = mutableStateOf<Boolean?>(null)
    /**
     * Passed to PolicyDescriptionView as bonusFlag; it goes false once a file is picked and back
     * to true on either upload failure.
     */
    private val passwordState = mutableStateOf(true)
    /**
     * The last UploadHost posted; upload replies are matched to it with == so that replies to
     * other requests are ignored.
     */
    private var uploadRequest: UploadHost? = null
    /**
     * The SendFileEvent posted after the upload; FileSentEvent and SendFileFailure are matched to
     * it in the same way.
     */
    private var uploadEvent: SendFileEvent? = null
    private val loadingState = mutableStateOf(false)
    /**
     * Local path of the file to upload, read when the UploadImageEvent reply arrives.
     */
    private val pathState = mutableStateOf<String?>(null)
    /** The policy PDF picked, until its password (if any) is checked. */
    @JvmField val pdfUri: MutableState<Uri?> = mutableStateOf(null)
    /**
     * Entries shown by the toolbar's action through showSubMenu.
     */
    private val menuItems = ArrayList<SubMenu>()
    /**
     * Sent with every screen-tracking call in onResume.
     */
    private val params: HashMap<String, String> = HashMap()

    // Picks the policy file to be uploaded
    private val pickLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        onFileSelected(uri)
    }

    /**
     * Routes the base class's loading calls into the Compose state that LoadingViewCompose
     * observes.
     */
    override fun showLoading() {
        loadingState.value = true
    }

    override fun hideLoading() {
        loadingState.value = false
    }

    /**
     * Copies into the fixed name policy.pdf, so each pick overwrites the one before; it returns
     * null if openInputStream gives null or any step throws.
     */
    private fun copyToCache(uri: Uri): String? = try {
        val file = File(cacheDir, "policy.pdf")
        contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
            file.path
        }
    } catch (e: Exception) {
        null
    }

    /**
     * A null uri, as when the picker is cancelled, leaves every field unchanged.
     */
    fun onFileSelected(uri: Uri?) {
        if (uri == null) return
        val cached = copyToCache(uri)
        // If the copy failed, the uri's own path is kept, and the UploadImageEvent handler later
        // checks with File.exists whether it can be read.
        pathState.value = cached ?: uri.path
        pdfUri.value = cached?.let { Uri.fromFile(File(it)) } ?: uri
        passwordState.value = false
        // Each vehicle field may be null when no vehicle was selected.
        val vehicleDebitRequest = VehicleDebitRequest(
            vehicle?.registrationPlate,
            vehicle?.renavam,
            vehicle?.ownersDocument,
            vehicle?.state
        )

        // Loading stays shown until a failure event, a missing url or path, or FileSentEvent hides
        // it.
        showLoading()
        uploadRequest = UploadHost(vehicleDebitRequest)
        EventBus.getDefault().post(uploadRequest)
    }

    fun openPdf(uri: Uri) {
        // A file uri is passed as its plain path and any other uri as its full string.
        startActivity(Intent(this, PDFRendererActivity::class.java).putExtra("uploadImageUrl", if (uri.scheme == "file") uri.path else uri.toString()))
        applyForwardTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataList = arrayListOf<TabItem>()
        // A missing preference becomes an empty string, so the analytics key is always present.
        val journeyVersion = ViewUtils.getPreferences(this, "PREFS_UTILS")
            .getString("INSURANCE_JOURNEY_VERSION", null) ?: ""
        params["journey_version"] = journeyVersion
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_insurance_form, this)
        vehicle = UserSession.getSelectedVehicle(this)
        intent.getBooleanExtra("forceQuotation", false)

        // Composition assigns the lateinit fields that the collectors and the back callback below
        // use.
        setContent {
            ScreenContent(dataList)
        }

        // Every error the view model emits goes to the base class's handleError.
        lifecycleScope.launch {
            viewModel.errors.collect { handleError(it) }
        }

        // Back first closes an open sheet, then steps back through the form, and finishes only
        // when nothing is left to pop.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (modalBottomSheetState.isVisible) {
                    scope.launch {
                        modalBottomSheetState.hide()
                    }
                } else if (!navController.popBackStack()) {
                    finish()
                }
            }
        })

        menuItems.add(
            SubMenu(
                InsurerMenuAction.NewQuote.code,
                null,
                title = "Fazer uma nova cotação"
            )
        )
        menuItems.add(
            SubMenu(
                InsurerMenuAction.ChangeInsurer.code,
                null,
                title = "Trocar seguro"
            )
        )
        menuItems.add(
            SubMenu(
                InsurerMenuAction.DeleteInsurer.code,
                null,
                title = "Não tenho mais seguro"
            )
        )
        menuItems.add(
            SubMenu(
                InsurerMenuAction.HelpCenter.code,
                null,
                title = "Central de Ajuda"
            )
        )

        // The order of this list sets the step count (four) in the progress bar; only the last tab
        // has hasNext false.
        dataList.add(
            TabItem(
                InsurerFormStep.Insurer.route,
                {
                    InsuranceTab()
                },
                null,
                hasNext = true
            )
        )

        dataList.add(
            TabItem(
                InsurerFormStep.DueDate.route,
                {
                    DueDateTab()
                },
                null,
                hasNext = true
            )
        )

        dataList.add(
            TabItem(
                InsurerFormStep.Bonus.route,
                {
                    BonusTab()
                },
                null,
                hasNext = true
            )
        )

        dataList.add(
            TabItem(
                InsurerFormStep.Policy.route,
                {
                    PolicyTab()
                },
                null,
                hasNext = false
            )
        )

        viewModel.loadInsurers()

        // Each step the view model emits is navigated to by route, and the destination listener
        // then moves currentState.
        lifecycleScope.launch {
            viewModel.steps.collect { step -> navController.navigate(step.route) }
        }
    }

    /**
     * Ignores replies to any other request; with no url, or with no held path, the elvis falls
     * through to hideLoading.
     */
    @Subscribe
    fun onEvent(event: UploadImageEvent) {
        val result = event.request
        if (result == uploadRequest) {
            // Carries the original request into the SendFileEvent so the next stage can match it.
            val request = (result as UploadHost?)?.request
            event.uploadImage?.url?.let { url ->
                pathState.value?.let { path ->
                    if (File(path).exists()) {
                        // The task's listener posts the SendFileEvent that the FileSentEvent and
                        // SendFileFailure handlers wait for.
                        val task = UploadFileTask(url, null)
                        task.listener = {
                            uploadEvent = SendFileEvent(request, event.uploadImage)
                            EventBus.getDefault().post(uploadEvent)
                        }
                        task.execute(path, "FULL")
                    } else {
                        hideLoading()
                        // The path no longer exists, as when the cached copy failed and the uri
                        // path is not a local file.
                        DialogHelper.showGenericError(this, screenName)
                    }
                }
            } ?: hideLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName, params)
    }

    /**
     * Resets the policy step's flag, hides loading and reports the failure through handleError.
     */
    @Subscribe
    fun onEvent(event: UploadFailureEvent) {
        if (event.request == uploadRequest) {
            passwordState.value = true
            hideLoading()
            handleError(event)
        }
    }

    /**
     * On success a message overlay is shown, and the activity closes only once it is dismissed.
     */
    @Subscribe
    fun onEvent(event: FileSentEvent) {
        if (event.request == uploadEvent) {
            hideLoading()
            val alertDialog = Overlays.show(this@InsurerFormActivity, null)
            alertDialog.showMessage(
                null,
                "Arquivo enviado com sucesso!",
                300L,
                "SUCCESS"
            )
            alertDialog.setOnDismissListener {
                finish()
            }
        }
    }

    @Subscribe
    fun onEvent(event: SendFileFailure) {
        if (event.request == uploadEvent) {
            passwordState.value = true
            hideLoading()
            handleError(event)
        }
    }

    /**
     * Remembered values keep the same scope, sheet state and controller across recompositions, so
     * the fields stay stable.
     */
    @Composable
    private fun ScreenContent(dataList: List<TabItem>) {
        scope = rememberCoroutineScope()
        modalBottomSheetState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
        navController = rememberNavController()
        viewState = viewModel.uiState.collectAsState()
        val controller = navController
        // The listener maps a destination's route to its step, and routes with no matching step
        // leave currentState as it was; onDispose removes it again.
        DisposableEffect(controller) {
            val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                InsurerFormStep.values().firstOrNull { it.route == destination.route }?.let {
                    currentState.value = it
                }
            }
            controller.addOnDestinationChangedListener(listener)
            onDispose { controller.removeOnDestinationChangedListener(listener) }
        }
        ScreenWithModalBottomSheet(
            modalBottomSheetState,
            AppTheme.colors.background,
            topBar = {
                TopBar(dataList)
            },
            sheetContent = {
                SheetContent()
            },
            content = {
                MainContent(dataList)
            }
        )
    }

    /**
     * The toolbar's back closes the whole form, while the system back steps through it.
     */
    @Composable
    private fun TopBar(dataList: List<TabItem>) {
        Column {
            ToolBar(
                title = stringResource(id = R.string.insurer_information_navigation_title),
                onBackClick = {
                    finish()
                },
                actionType = "HELP",
                onActionClick = {
                    showSubMenu(menuItems)
                }
            )
            ProgressBarLabel(
                modifier = Modifier.padding(horizontal = 20.dp),
                step = currentState.value.index + 1,
                totalSteps = dataList.size,
                progressColor = AppColors.accent,
                trackColor = AppTheme.colors.progressTrack,
                label = currentState.value.label
            )
        }
    }

    /**
     * Both inputs hand their value to the view model and then close the sheet.
     */
    @Composable
    private fun SheetContent() {
        when (selectedFlow.value) {
            PdfOption.BONUS -> {
                BonusKeyboard(
                    modifier = Modifier,
                    initialValue = null,
                    onValueChanged = { bonus ->
                        viewModel.selectBonus(bonus)
                        scope.launch {
                            modalBottomSheetState.hide()
                        }
                    }
                )
            }

            PdfOption.PDF_PASSWORD -> {
                BottomSheetTextField(
                    modalSheetState = modalBottomSheetState,
                    title = stringResource(id = R.string.insurer_password_dialog_title),
                    description = stringResource(id = R.string.insurer_password_dialog_description),
                    contentType = ContentType.Password,
                    label = stringResource(id = R.string.global_form_password_hint),
                    keyboardType = KeyboardType.Password,
                    normalMode = true,
                    maxLines = 1,
                    maxLength = 100,
                    buttonText = stringResource(id = R.string.global_continue_button_title),
                    onTextChanged = { password ->
                        viewModel.setPdfPassword(password)
                        scope.launch {
                            modalBottomSheetState.hide()
                        }
                    }
                )
            }

            null -> {}
        }
    }

    companion object {
        /** The form's steps of [activity] ([dataList]); the steps' host lays itself out, so [padding] is not read. */
        @JvmStatic
        @Composable
        fun formContent(activity: InsurerFormActivity, dataList: List<TabItem>, padding: PaddingValues): Unit? {
            // Always returns Unit, never null.
            activity.MainContent(dataList)
            return Unit
        }
    }

    /**
     * The loading overlay is given the state object itself, so it follows every showLoading and
     * hideLoading call.
     */
    @Composable
    private fun MainContent(dataList: List<TabItem>) {
        Box(modifier = Modifier.fillMaxSize().clipToBounds()) {
            CustomNavHost(
                Modifier.wrapContentSize(),
                navController,
                dataList,
                startDestination = InsurerFormStep.Insurer.route
            )
        }
        LoadingViewCompose(loadingState)
    }

    /**
     * Shows loading while the view state's status is Loading; a tapped insurer goes to
     * selectInsurer.
     */
    @Composable
    private fun InsuranceTab() {
        InsurerInsuranceList(
            list = viewState.value.insurers,
            loading = viewState.value.status is ProgressState,
            onItemClick = { insurer ->
                viewModel.selectInsurer(insurer)
            }
        )
    }

    /**
     * Starts from the month already in the form, so going back to this step shows the earlier
     * choice.
     */
    @Composable
    private fun DueDateTab() {
        MonthKeyboard(
            initialValue = viewState.value.form.dueMonth,
            multipleTaps = true,
            onValueChanged = { month ->
                viewModel.selectDueMonth(month)
            }
        )
    }

    /**
     * onDismiss switches the sheet to the bonus keyboard before showing it, so SheetContent draws
     * the right input, while onAction selects a bonus with no sheet.
     */
    @Composable
    private fun BonusTab() {
        BonusView(
            data = viewState.value.form.bonus,
            onDismiss = {
                selectedFlow.value = PdfOption.BONUS
                scope.launch {
                    modalBottomSheetState.show()
                }
            },
            onAction = { bonus ->
                viewModel.selectBonus(bonus)
            },
            onClose = {
                scope.launch {
                    modalBottomSheetState.hide()
                }
            }
        )
    }

    /**
     * Restricts the picker to PDFs; the result comes back through pickLauncher to onFileSelected.
     */
    @Composable
    private fun PolicyTab() {
        PolicyDescriptionView(
            bonusFlag = passwordState.value,
            onAction = {
                pickLauncher.launch("application/pdf")
            }
        )
    }

}
