/*
 * Shows the confirmation after a toll tag request and the plate and status of the order. onCreate
 * loads the screen data and, when a positive "tagOrderId" is given, fetches that order, copies its
 * plates into the form state and runs OrderFinishFlow. A collector on stateFlow2 turns a RECEIVED
 * or PROCESSING tag status into confirmedTag, which TagRequestedScreen shows. stateFlow drives the
 * loading overlay.
 */
package br.com.dormerix.zonaazul.activity.tag

import activity.base.BaseActivity4
import api.ApiResult
import app.backpress.ActivityBackCallback
import app.core5.LoadState.LoadingEvent
import checkout.TagOrderState
import app.checkout.TagStatus
import app.checkout.OrderFinishFlow
import app.checkout.TagOrderViewModel
import app.dispatch.AnalyticsTracker
import components.LoadingViewCompose
import components.ToolBar
import screens.TagRequestedScreen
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import br.com.dormerix.zonaazul.model.SimpleText
import br.com.jalravo.ssa.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import android.os.Bundle

class TagRequestConfirmationActivity : BaseActivity4() {

    /**
     * Built by ActivityViewModelFactory and kept across configuration changes by viewModels.
     */
    val viewModel : TagOrderViewModel by viewModels { ActivityViewModelFactory(this, 18) }

    /**
     * Stays null until a RECEIVED or PROCESSING status arrives, so the screen is first composed
     * with null data.
     */
    private val confirmedTag : androidx.compose.runtime.MutableState<SimpleText?> = mutableStateOf(null)
    private val isLoading : MutableState<Boolean> = mutableStateOf(false)


    @Composable
    private fun appContent(){
        // Every new value on stateFlow recomposes the scaffold.
        val viewState = viewModel.stateFlow.collectAsState()
        scaffoldContent(viewState)

    }


    @Composable
    private fun scaffoldContent(viewState: State<TagOrderState>) {
        // The transparent background lets the window behind the scaffold show through.
        Scaffold(
            topBar = { toolbarContent() },
            backgroundColor = Color.Transparent
        ) {
            bodyContent(viewState, it)
        }
    }

    @Composable
    private fun toolbarContent() {
        ToolBar(
            title = stringResource(R.string.zul_toll_subscribe),
            onBackClick = { finishWithTransition() },
            actionType = "HELP",
            onActionClick = { openHelp() })
    }

    companion object {
        /** The confirmation inside the scaffold's padding (ScreenContentLambda kind 2). */
        @JvmStatic
        @Composable
        fun bodyContent(activity: TagRequestConfirmationActivity, state: State<TagOrderState>, paddingValues: PaddingValues): Unit? {
            activity.bodyContent(state, paddingValues)
            return Unit
        }
    }

    @Composable
    private fun bodyContent(state: State<TagOrderState>,paddingValues : PaddingValues) {
        // Reading the state here makes a later change to confirmedTag recompose this content.
        val mappedTag = confirmedTag.value
        // The screen's trailing callback closes the activity with the exit transition.
        TagRequestedScreen(modifier = Modifier.padding(paddingValues), data = mappedTag) {
            finishWithTransition()
        }
        // Written during composition, so the overlay follows stateFlow's status.
        isLoading.value = state.value.status is LoadingEvent
        LoadingViewCompose(isLoading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before onResume, which reports this screenName.
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_toll_tag_request_success, this)
       viewModel.viewModelScope.launch {
            viewModel.loadScreenData()
        }
        // The order it confirms ("tagOrderId") is asked for: its plates, then its status, which
        // comes through stateFlow2 with the first plate.
        val tagOrderId = intent.getLongExtra("tagOrderId", -1L)
        // A missing extra gives -1, and zero or any negative id skips the fetch, so only
        // loadScreenData runs. For example, an id of 42 fetches order 42 first.
        if (tagOrderId > 0L) viewModel.viewModelScope.launch {
            // Any result that is not ApiResult.Success, or that has no data, gives null plates.
            val plates = (viewModel.repository.getTagOrder(tagOrderId) as? ApiResult.Success)?.data?.registrationPlates
            // Only registrationPlates is replaced, in one atomic update of the state. With null
            // plates the state is left as it was.
            if (plates != null) viewModel.state.update { it.copy(formState = it.formState.copy(registrationPlates = plates)) }
            // Runs only after the plate update, because both steps are in the same coroutine, and
            // it also runs when the fetch failed.
            OrderFinishFlow(0, viewModel, tagOrderId, "TAG")()
        }

        setContent {
            appContent()
        }

        lifecycleScope.launch {
            viewModel.stateFlow2.collect {
                // Other statuses leave the last confirmed value on screen.
                when(it.tagData.status){
                    TagStatus.RECEIVED,
                    TagStatus.PROCESSING -> {
                        // The enum name is shown as the status text, for example "PROCESSING".
                        confirmedTag.value = SimpleText(it.tagData.placa, it.tagData.status.name)
                    }
                    else -> { }
                }
            }
        }
        // Its branch of ActivityBackCallback finishes with the exit transition.
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 9))
    }

    override fun onResume() {
        super.onResume()
        // screenName was set in onCreate, so this reports the success screen.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }
}
