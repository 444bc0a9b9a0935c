/*
 * Shows the assistance hired for a license plate passed in the intent, along with links from it.
 * onCreate builds the Compose screen from the view model's state, then requests the hired
 * assistance for that plate and collects view effects while the activity is started. The evaluate
 * and cancel actions open the links the screen supplies. The insurance card opens
 * InsuranceCardDetailActivity with the assistance, and the services action is handed to
 * DispatchLambda. A loading overlay follows the Loading status.
 */
package br.com.dormerix.zonaazul.activity.insurer.assistance

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.nav.ActivityViewModelFactory
import app.ui.lambda.DispatchLambda
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import activity.base.BaseActivity4
import br.com.jalravo.ssa.R
import hired.HiredAssistanceScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import assistance.HiredAssistanceViewModel
import status.Loading
import theme.AppTheme
import components.LoadingViewCompose
import components.ScreenWithModalBottomSheet
import components.ToolBar

class HiredAssistanceActivity : BaseActivity4() {

    /**
     * Created lazily by ActivityViewModelFactory and shared by the content, the help action and
     * the effect collector.
     */
    val viewModel: HiredAssistanceViewModel by viewModels { ActivityViewModelFactory(this, 9) }

    /**
     * Recomputed from the status on every composition and read by LoadingViewCompose.
     */
    private val loading = mutableStateOf(false)

    private lateinit var coroutineScope: CoroutineScope
    private lateinit var modalBottomSheetState: ModalBottomSheetState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when the extra is missing; it is passed unchanged to getHiredAssistance.
        val licensePlate = intent.getStringExtra(KEY_LICENSE_PLATE)
        setContent {
            coroutineScope = rememberCoroutineScope()
            modalBottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true,
            )

            // Each emission from stateFlow recomposes the screen.
            val viewState = viewModel.stateFlow.collectAsState()

            loading.value = viewState.value.status is Loading

            ScreenWithModalBottomSheet(
                sheetState = modalBottomSheetState,
                topBarColor = AppTheme.colors.primary,
                topBar = {
                    ToolBar(
                        title = viewState.value.hiredAssistance?.title
                            ?: stringResource(R.string.insurer_landing_title),
                        onBackClick = {
                            if (eventListener != null) {
                                // With a side-menu listener, the toolbar back plays the zoom
                                // animation and defers to the listener.
                                AnimationHelper.zoomIn(this)
                                eventListener?.onSideMenuItemSelected()
                            } else {
                                // Goes through the dispatcher so that the callback registered at
                                // the end of onCreate decides whether to close.
                                onBackPressedDispatcher.onBackPressed()
                            }
                        },
                        actionType = "HELP",
                        onActionClick = {
                            navigate("${FAQ_URL}?product=${viewModel.getOffering()}")
                        },
                    )
                },
                sheetContent = {
                },
                content = {
                    viewState.value.hiredAssistance?.let { assistance ->
                        HiredAssistanceScreen(
                            hiredAssistance = assistance,
                            onEvaluateAssistance = { link ->
                                navigate(link)
                            },
                            onCancel = { link ->
                                navigate(link)
                            },
                            onOpenInsuranceCard = {
                                if (viewState.value.status !is Loading) {
                                    // Skipped while the status is Loading, so taps during a
                                    // refresh open nothing.
                                    startActivity(
                                        Intent(this, InsuranceCardDetailActivity::class.java).apply {
                                            // The detail screen receives the whole assistance
                                            // object rather than an id.
                                            putExtra(InsuranceCardDetailActivity.EXTRA_HIRED_ASSISTANCE, assistance)
                                        },
                                    )
                                }
                            },
                            onOpenServices = { DispatchLambda(assistance, this@HiredAssistanceActivity, 12, viewState).invoke() },
                        )
                    }
                },
            )

            LoadingViewCompose(loading)
        }
        // Requested after setContent. Until the result arrives, hiredAssistance is null and the
        // content area stays empty.
        viewModel.getHiredAssistance(licensePlate)
        lifecycleScope.launch {
            // Effects are collected only while the activity is at least STARTED.
            viewModel.viewEffect.flowWithLifecycle(lifecycle).collect(viewEffect)
        }

        // System back goes to the side-menu listener; without one, the screen closes.
        onBackPressedDispatcher.addCallback(this) {
            if (eventListener != null) eventListener?.onSideMenuItemSelected() else finishWithTransition()
        }
    }

    companion object Constants {
        const val DEFAULT_STATE = 0
        /**
         * Extra key for the plate read in onCreate; callers must put the plate under this name.
         */
        const val KEY_LICENSE_PLATE = "registrationPlate"
    }
}
