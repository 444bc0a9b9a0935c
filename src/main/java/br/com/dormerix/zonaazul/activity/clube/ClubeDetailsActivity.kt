/*
 * Shows the club benefits screen in Compose: a modal-bottom-sheet scaffold with an empty sheet, a
 * toolbar, and a details view that redraws from the view model's state. onCreate reads the
 * "content" extra, sets the analytics screen name, installs the composition, starts two coroutines
 * on lifecycleScope and registers a back callback. Taps on subscribe go to viewModel.onAction as
 * OnSubscribe, and onResume reports the screen name to analytics.
 */
package br.com.dormerix.zonaazul.activity.clube

import app.dispatch.AnalyticsTracker
import app.nav.ActivityViewModelFactory
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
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
import br.com.jalravo.ssa.R
import components.ScreenWithModalBottomSheet
import components.ToolBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.backpress.ActivityBackCallback
import theme.AppTheme
import app.viewmodel.StateViewModel
import app.viewmodel.ClubeDashboardAction
import app.coroutines.ActivityFlowCollector
import app.viewmodel.ViewState
import club.ui.ClubeDetailsView

class ClubeDetailsActivity : BaseActivity4() {

    /**
     * Created lazily on first access through ActivityViewModelFactory and scoped to this activity,
     * so it outlives configuration changes.
     */
    val viewModel: StateViewModel by viewModels { ActivityViewModelFactory(this, 26) }

    /**
     * Assigned during each composition of createScreen, so reading it before setContent first
     * composes throws UninitializedPropertyAccessException.
     */
    private lateinit var modalBottomSheetState: ModalBottomSheetState
    private lateinit var coroutineScope: CoroutineScope
    /**
     * Overwritten in onCreate before setContent, so the composition always sees the intent value
     * or this fallback.
     */
    private var content: String = "FAKE_DOOR_A"

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun ClubeDetailsActivity.createScreen() {
        // rememberCoroutineScope hands back the same scope across recompositions and cancels it
        // when this leaves the composition.
        this.coroutineScope = rememberCoroutineScope()
        // With skipHalfExpanded the sheet only moves between Hidden and Expanded.
        this.modalBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )

        // Each emission of readOnlyState updates this State and recomposes whatever reads
        // state.value.
        val state = viewModel.readOnlyState.collectAsState()

        ScreenWithModalBottomSheet(
            sheetState = this.modalBottomSheetState,
            backgroundColor = AppTheme.colors.clubeBackground,
            sheetContent = { },
            topBar = { createBenefitsTitleBar() },
            content = { values -> createDetailsContent(state, values) })
    }

    @Composable
    private fun ClubeDetailsActivity.createBenefitsTitleBar() {
        ToolBar(
            title = stringResource(id = R.string.clube_benefits_title),
            onBackClick = {
                onBackPressedDispatcher.onBackPressed()
            })
    }

    @Composable
    private fun ClubeDetailsActivity.createDetailsContent(state: State<ViewState>, values: PaddingValues) {
        ClubeDetailsView(
            state = state.value,
            content = content,
            onBackPressed = {
                onBackPressedDispatcher.onBackPressed()
            },
            onSubscribe = { viewModel.onAction(ClubeDashboardAction.OnSubscribe) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContent so the first composition passes the right content to
        // ClubeDetailsView.
        content = intent.getStringExtra("content") ?: "FAKE_DOOR_A"
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_clube_details, this)
        setContent { createScreen() }

        lifecycleScope.launch {
            viewModel.readOnlyState.collect { }
        }
        // The collector gets the launched coroutine's scope, which lifecycleScope cancels when the
        // activity is destroyed.
        lifecycleScope.launch { ActivityFlowCollector.ClubeDetails(this@ClubeDetailsActivity).invoke(this) }

        // Tied to this lifecycle: the callback is only enabled while started and is removed on
        // destroy.
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 29))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the screen is tracked again each time.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

}
