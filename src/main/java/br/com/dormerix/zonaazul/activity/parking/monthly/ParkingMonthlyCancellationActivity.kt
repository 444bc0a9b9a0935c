/*
 * Shows a contract's cancellation reasons, collects a complement text and a swipe confirmation,
 * then posts a cancellation request on the EventBus and opens the success screen when the result
 * arrives. Loading is request/response over the EventBus: loadData posts a ContractEventListener
 * and each subscriber matches an incoming event's request against the object this screen posted.
 * Compose state (options, chosen option, sheet step, complement, loading) is held in
 * mutableStateOf fields so event handlers on the activity can update the UI. The sheet moves from
 * complement entry to confirmation, and the swipe action sends the request.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import cancellation.CancellationOptions
import app.parking.monthly.ComplementBottomSheet
import cancellation.ConfirmCancellationBottomSheet
import components.LoadingViewCompose
import components.ScreenWithModalBottomSheet
import components.ToolBar
import app.events.CancellationRequestId
import app.events.CancellationResultEvent
import app.events.ContractEventListener
import app.events.PlanOptionsLoadedEvent
import app.events.TicketErrorEvent
import app.events.TollTagFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason
import org.greenrobot.eventbus.Subscribe
import theme.AppColors
import theme.AppTheme

class ParkingMonthlyCancellationActivity : BaseActivity4() {

    /**
     * Read from the intent in onCreate; turned into a Long when the request is built.
     */
    private var credentialId: String? = null

    /**
     * Kept so the plan-option and error events can be matched by comparing their request with it.
     */
    private var eventListener: ContractEventListener? = null
    /**
     * Set only when the user swipes to confirm; result and failure events for any other request
     * are ignored.
     */
    private var cancellationRequestId: CancellationRequestId? = null

    /**
     * Both are assigned inside renderScaffold during composition, so the back callback and sheet
     * actions rely on the first composition having run.
     */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    lateinit var coroutineScope: CoroutineScope

    /**
     * Passed as the state object to LoadingViewCompose, so setting it from an event handler
     * redraws the overlay.
     */
    private val loading = mutableStateOf(false)

    companion object {
        /** The cancellation options of [activity] inside [padding] (the screen's content lambda draws it). */
        @JvmStatic
        @Composable
        fun cancellationContent(activity: ParkingMonthlyCancellationActivity, padding: PaddingValues): Unit? {
            activity.renderOptions(padding)
            return Unit
        }

        /** The whole screen, the scaffold, its tool bar and its sheet (CancellationContentLambda 2, default, 0, 1). */
        @JvmStatic
        @Composable
        fun screenContent(activity: ParkingMonthlyCancellationActivity): Unit? {
            activity.renderAppTheme()
            return Unit
        }

        @JvmStatic
        @Composable
        fun scaffoldContent(activity: ParkingMonthlyCancellationActivity): Unit? {
            activity.renderScaffold()
            return Unit
        }

        @JvmStatic
        @Composable
        fun toolbarContent(activity: ParkingMonthlyCancellationActivity): Unit? {
            activity.renderToolBar()
            return Unit
        }

        @JvmStatic
        @Composable
        fun sheetContent(activity: ParkingMonthlyCancellationActivity): Unit? {
            activity.renderContent()
            return Unit
        }
    }

    override fun showLoading() {
        loading.value = true
    }

    override fun hideLoading() {
        loading.value = false
    }

    /**
     * Null until PlanOptionsLoadedEvent arrives; renderOptions draws nothing while it is null.
     */
    private val options = mutableStateOf<List<Any>?>(null)
    /**
     * Selects which sheet renderContent draws: "ADD_COMPLEMENT" first, then "CONFIRM_CANCELLATION"
     * after the complement is confirmed.
     */
    private val bottomSheetType = mutableStateOf("ADD_COMPLEMENT")
    private val vehicleCatalogItem = mutableStateOf("")
    /**
     * Holds whatever CancellationOptions reported; only a CancellationReason yields a key for the
     * request.
     */
    private val option = mutableStateOf<Any?>(null)

    override fun loadData(registerControllerOnEventBus: Boolean) {
        // The answer comes back as PlanOptionsLoadedEvent or TicketErrorEvent tagged with this request
        eventListener = ContractEventListener()
        EventBus.getDefault().post(eventListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        credentialId = intent.getStringExtra("credentialId")
        intent.getStringExtra("expirationDate")

        // The activity's own render methods build the UI directly.
        setContent { renderAppTheme() }
        // Back first closes an open sheet; only with the sheet hidden does it finish the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (modalBottomSheetState.isVisible) {
                    // hide() suspends while it animates, so it runs in the composition's coroutine
                    // scope.
                    coroutineScope.launch { modalBottomSheetState.hide() }
                } else finish()
            }
        })

        // Runs after setContent, so a fast answer finds the state fields already observed.
        loadData(true)
    }

    @Composable
    private fun renderAppTheme() = AppTheme { renderScaffold() }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun renderScaffold() {
        // skipHalfExpanded makes show() open the sheet fully rather than stopping halfway.
        modalBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
        coroutineScope = rememberCoroutineScope()

        Box(
            Modifier.fillMaxSize(),
            Alignment.TopStart
        ) {
            ScreenWithModalBottomSheet(
                modalBottomSheetState,
                topBar = { renderToolBar() },
                sheetContent = { renderContent() },
                content = { renderOptions(it) }
            )
            // Drawn after the sheet inside the Box, so the overlay covers the whole screen while
            // loading is true.
            LoadingViewCompose(isLoading = loading, color = AppColors.accent)
        }
    }

    @Composable
    private fun renderToolBar() = ToolBar(
        title = stringResource(R.string.zul_parking_monthly_cancellation_contract),
        onBackClick = { finish() }
    )

    @Composable
    private fun renderContent() {
        // A string outside the two cases draws an empty sheet.
        when (bottomSheetType.value) {
            "ADD_COMPLEMENT" -> ComplementBottomSheet(
                onConfirm = { complement ->
                    vehicleCatalogItem.value = complement
                    bottomSheetType.value = "CONFIRM_CANCELLATION"
                }
            )

            "CONFIRM_CANCELLATION" -> ConfirmCancellationBottomSheet(
                title = "Confirmar cancelamento",
                content1 = "Se cancelar seu plano hoje, o acesso à garagem estará disponível até o final do mês já pago.",
                content2 = "Deseja prosseguir com o cancelamento?",
                confirmationText = "Deslize para confirmar",
                action = {
                    showLoading()
                    // The credential of the screen, cancelled for the reason picked with the complement written.
                    cancellationRequestId = CancellationRequestId(credentialId?.toLongOrNull(), (option.value as? CancellationReason)?.key, vehicleCatalogItem.value)
                    EventBus.getDefault().post(cancellationRequestId)
                    coroutineScope.launch { modalBottomSheetState.hide() }
                }
            )
        }
    }

    @Composable
    private fun renderOptions(padding: PaddingValues) {
        // Without loaded options the content area stays empty and no continue action is offered.
        options.value?.let {
            CancellationOptions(
                modifier = Modifier.fillMaxSize(),
                options = it,
                action = { o ->
                    option.value = o
                },
                actionContinue = {
                    coroutineScope.launch {
                        // Reset before showing so a reopened sheet starts at the complement step
                        // even if the last one reached confirmation.
                        bottomSheetType.value = "ADD_COMPLEMENT"
                        modalBottomSheetState.show()
                    }
                },
            )
        }
    }

    @Subscribe
    fun onEvent(e: CancellationResultEvent) {
        // Compared with the last posted request, so results of other screens or earlier requests
        // are dropped.
        if (e.request != cancellationRequestId) return

        hideLoading()
        // The status is handed on for the success screen to display.
        startActivity(Intent(this, ParkingMonthlyCancellationSuccessActivity::class.java).apply {
            putExtra("cancellationStatus", e.status)
        })
        // This screen is closed after starting the next, so back from the success screen does not
        // return here.
        finishWithTransition()
    }

    @Subscribe
    fun onEvent(e: TicketErrorEvent) {
        // Only errors answering this screen's option load are shown here.
        if (e.request != eventListener) return

        hideLoading()
        DialogHelper.showError(this, e, 1, screenName)
    }

    @Subscribe
    fun onEvent(e: TollTagFailure) {
        // Failures of the cancellation request end loading and show an error, leaving the user on
        // this screen to retry.
        if (e.request != cancellationRequestId) return

        hideLoading()
        DialogHelper.showError(this, e, 1, screenName)
    }

    @Subscribe
    fun onEvent(e: PlanOptionsLoadedEvent) {
        if (e.request != eventListener) return

        hideLoading()
        // Assigning the list makes renderOptions recompose and show the options.
        options.value = e.options
    }
}
