/*
 * Hosts a Compose dashboard driven by a StateViewModel. The screen collects the view model's
 * read-only state and redraws the dashboard view when it changes. The toolbar help action and the
 * dashboard's cancel and ticket callbacks go back to the view model as ClubeDashboardAction
 * values. An intent extra picks the dashboard variant, and a collector launched in lifecycleScope
 * runs alongside the UI.
 */
package br.com.dormerix.zonaazul.activity.clube

import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope

import activity.base.BaseActivity4

import app.coroutines.ActivityFlowCollector
import app.dispatch.AnalyticsTracker
import app.nav.ActivityViewModelFactory
import components.ScreenWithModalBottomSheet
import components.ToolBar
import app.viewmodel.ClubeDashboardAction
import app.viewmodel.StateViewModel
import app.viewmodel.ViewState

import br.com.jalravo.ssa.R

import club.ui.ClubeDashboardView

import compose.ActivityComposeHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import theme.AppTheme

class ClubeDashboardActivity : BaseActivity4() {

    /**
     * Both are set during the first composition; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope
    private lateinit var bottomSheetState: ModalBottomSheetState
    /**
     * Created lazily on first access through the factory and kept across configuration changes by
     * the activity's ViewModelStore.
     */
    val viewModel by viewModels<StateViewModel> { ActivityViewModelFactory(this, 25) }
    private var content = "FAKE_DOOR_A"

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        content = intent.getStringExtra("content") ?: "FAKE_DOOR_A"
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_clube_dashboard, this)

        ActivityComposeHelper.setContent(this) {
            composeToolbar()
        }

        // Launched in lifecycleScope, so the collector is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            ActivityFlowCollector.ClubeDashboard(this@ClubeDashboardActivity).invoke(this)
        }

        // This callback is enabled from the start and tied to this activity's lifecycle, and it
        // finishes the activity on back presses dispatched through onBackPressedDispatcher.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * Builds the whole screen, not only the toolbar: the hidden sheet with empty content, the
     * title bar and the dashboard.
     */
    @Composable
    private fun composeToolbar() {
        scope = rememberCoroutineScope()
        bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

        // collectAsState keeps collecting while this stays composed. Passing the State object
        // rather than its value defers the read to composeDashboard.
        val state = viewModel.readOnlyState.collectAsState()
        ScreenWithModalBottomSheet(
            sheetState = bottomSheetState,
            topBarColor = AppTheme.colors.primary,
            sheetContent = {},
            topBar = { composeTitleBar() }
        ) { paddings ->
            composeDashboard(state, paddings)
        }
    }

    @Composable
    private fun composeTitleBar() {
        ToolBar(
            title = stringResource(R.string.clube_title),
            onBackClick = { onBackPressed() },
            actionType = "HELP",
            onActionClick = { viewModel.onAction(ClubeDashboardAction.OnHelp) }
        )
    }

    @Composable
    private fun composeDashboard(state: State<ViewState>, paddings: PaddingValues) {
        ClubeDashboardView(
            state = state.value,
            type = content,
            onCancel = { viewModel.onAction(ClubeDashboardAction.OnGoHome) },
            openTicket = { viewModel.onAction(ClubeDashboardAction.OnGoTicket) }
        )
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }
}
