/*
 * Shows the reasons for replacing a tag and hands the picked reason back to the screen that opened
 * it. onCreate starts loading the screen data, sets the Compose content and collects stateFlow2,
 * where each emission calls orderNewTag or confirmEditTagOrder depending on the "action" extra.
 * The UI reads stateFlow through collectAsState: the reasons list appears only while the status is
 * Idle, and a loading overlay follows LoadingEvent. Tapping a reason calls finishWithResult, which
 * returns the launching intent with RESULT_OK.
 */
package br.com.dormerix.zonaazul.activity.tag

import activity.base.BaseActivity4
import app.backpress.ActivityBackCallback
import app.checkout.TagOrigin
import app.core5.LoadState.Idle as StatusIdle
import checkout.TagOrderState
import app.checkout.TagOrderViewModel
import app.core5.LoadState.LoadingEvent
import app.dispatch.AnalyticsTracker
import components.ToolBar
import components.LoadingViewCompose
import screens.TagReplaceReasonsScreen
import android.app.Activity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.nav.ActivityViewModelFactory
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import br.com.jalravo.ssa.R
import theme.AppTheme
import kotlinx.coroutines.launch
import android.os.Bundle

class TagReplaceActivity : BaseActivity4() {

    /**
     * Built by ActivityViewModelFactory and scoped to this activity through viewModels, so the
     * same instance survives configuration changes.
     */
    private val viewModel: TagOrderViewModel by viewModels { ActivityViewModelFactory(this, 16) }
    /**
     * Rewritten on every composition of bodyContent and read by LoadingViewCompose.
     */
    private val isLoading : MutableState<Boolean> = mutableStateOf(false)


    @Composable
    private fun appContent() {
        // Each new value on stateFlow recomposes the whole scaffold.
        val viewState = viewModel.stateFlow.collectAsState()

        AppTheme {
            scaffoldContent(viewState)
        }
    }

    @Composable
    private fun scaffoldContent(viewState: State<TagOrderState>) {
        // The scaffold's inner padding is passed to bodyContent so the reasons are not drawn under
        // the toolbar.
        Scaffold(topBar = {
            toolbarContent()

        }, backgroundColor = AppTheme.colors.background,
            content = { bodyContent(viewState, it) }
        )
    }

    @Composable
    private fun toolbarContent() {
        ToolBar(
            title = stringResource(R.string.zul_tag_dashboard),
            onBackClick = {
                finishWithTransition()
            },
            actionType = "HELP",
            onActionClick = {

            })
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /** The reasons inside the scaffold's padding (ScreenContentLambda kind 1). */
        @JvmStatic
        @Composable
        fun bodyContent(state: State<TagOrderState>, activity: TagReplaceActivity, paddingValues: PaddingValues): Unit? {
            activity.bodyContent(state, paddingValues)
            return Unit
        }
    }

    @Composable
    fun bodyContent(state: State<TagOrderState>, paddingValues: PaddingValues) {
        // For any status other than Idle, such as loading, the list is left out and only the
        // loading view remains.
        if(state.value.status is StatusIdle){
        // The click sends the original "action" extra unchanged, together with the value of the
        // picked reason.
        TagReplaceReasonsScreen(
            modifier = Modifier.padding(paddingValues),
            screenContent = state.value.reasons,
            onReasonClick = {
                finishWithResult(intent.extras?.getString("action"), it.value)
            })
        }
        // Set during composition, so the overlay follows every status change without a separate
        // observer.
        isLoading.value = state.value.status is LoadingEvent
        LoadingViewCompose(isLoading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched on every onCreate, including recreations, in the ViewModel's scope rather than
        // the activity's.
        viewModel.viewModelScope.launch {
            viewModel.loadScreenData()
        }
        // Read once from the launching intent; reason is only used by the "update" branch.
        val tagOrderAction = intent.getStringExtra("action")
        val reason = intent.getStringExtra("reason")

        setContent {
            appContent()
        }
        lifecycleScope.launch{
            // Each emission passes its current reasons value on; an "action" that is null or not
            // "add" or "update" does nothing.
            viewModel.stateFlow2.collect {
                when(tagOrderAction){
                    "add" -> {  viewModel.orderNewTag(null,null, it.reasons.value  )}
                    "update" ->{  viewModel.confirmEditTagOrder(null, null, it.reasons.value, reason )}
                }
            }

        }
        // Its branch of ActivityBackCallback finishes with the exit transition.
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 7))
    }

    override fun onResume() {
        super.onResume()
        // Reported each time the screen returns to the foreground.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    /**
     * The extras are written into this activity's own launching intent, which is then returned as
     * the result, so the caller gets back "ORIGIN", "action" and "reason", plus any extras it
     * originally sent.
     */
    fun finishWithResult(tagOrderAction: String?, reason: String?) {
        intent.putExtra("ORIGIN", TagOrigin.TAG_REQUEST.value)
        intent.putExtra("action", tagOrderAction)
        intent.putExtra("reason",reason)
        setResult(Activity.RESULT_OK, intent)
        finish()
        finishWithTransition()
    }
}
