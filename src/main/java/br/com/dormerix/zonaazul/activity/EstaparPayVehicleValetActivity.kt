/*
 * Keeps the valet screen's state in EstaparPayValetViewModel, which outlives configuration
 * changes. onCreate puts the order id into parkingOrder, and the Compose body reads parkingOrder
 * and isRunning, so the screen recomposes whenever either changes. Each time the screen is
 * started, the lifecycle loop sets isRunning back to true. Order answers come in through EventBus
 * at onEvent, which replaces parkingOrder only for the viewModel's current fetchOrderEvent.
 * prepareExit sets isRunning to false, which also hides the spinner.
 */
package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import activity.base.BaseActivity4
import app.coroutines.ActivityFlowCollector
import app.events.FetchOrderLoaded
import app.lambdas.ComposeScreenContent
import app.ui.ActionRunner
import br.com.dormerix.zonaazul.model.EstaparPayValetViewModel
import br.com.dormerix.zonaazul.model.ParkingOrder
import br.com.jalravo.ssa.R
import components.ToolBar
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import theme.AppTheme

/**
 * Follows the valet of one parking order (ORDER_ID_EXTRA): while the screen is started,
 * ActivityFlowCollector.EstaparPayVehicleValet asks for the order every second (FetchOrderEvent)
 * and each FetchOrderLoaded answer shows its status. The scaffold's body is ComposeScreenContent 17;
 * back (ActionRunner 20) stops the polling and returns to the vehicle request.
 */
class EstaparPayVehicleValetActivity : BaseActivity4() {

    /**
     * Shared by the polling collector, the event handler and the composables; viewModels() keeps
     * the same instance across rotation, so a recreated screen sees the order it had already
     * loaded.
     */
    val viewModel: EstaparPayValetViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, parkingOrder keeps whatever the viewModel already held, and the title
        // shows no id until an answer arrives; the 0L default is never used because the extra is
        // checked first.
        if (intent.hasExtra(ORDER_ID_EXTRA)) {
            viewModel.parkingOrder.value = ParkingOrder(intent.getLongExtra(ORDER_ID_EXTRA, 0L))
        }
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.dispb_valet_toolbar),
                            onBackClick = { ActionRunner(this@EstaparPayVehicleValetActivity, 20).invoke() },
                        )
                    },
                ) { padding -> ComposeScreenContent(this@EstaparPayVehicleValetActivity, 17).invoke(padding, currentComposer, 0) }
            }
        }
        // repeatOnLifecycle runs the block each time the screen reaches STARTED and cancels it
        // when the screen stops, so polling runs only while the screen is visible and resumes
        // after it returns.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Set before the collector starts so that each restart turns polling and the
                // spinner back on, even after prepareExit had set it to false.
                viewModel.isRunning.value = true
                ActivityFlowCollector.EstaparPayVehicleValet(this@EstaparPayVehicleValetActivity).invoke(this)
            }
        }
    }

    /** Stops the polling; the screen is about to close. */
    fun prepareExit() {
        // The spinner in scaffoldContent is drawn only while this flag is true, so clearing it
        // also removes the progress indicator.
        viewModel.isRunning.value = false
    }

    /**
     * EventBus's default thread mode runs this handler on the thread that posted the answer.
     */
    @Subscribe
    fun onEvent(event: FetchOrderLoaded) {
        // Only the answer to the request sent last is shown.
        if (event.request !== viewModel.fetchOrderEvent.value) return
        // Writing the state value triggers recomposition of scaffoldContent with the new id and
        // status.
        viewModel.parkingOrder.value = event.parkingOrder
    }

    companion object {
        const val ORDER_ID_EXTRA = "ORDER_ID_EXTRA"

        /** The scaffold's content: the order's valet status inside the bars' [padding]. */
        @JvmStatic
        @Composable
        fun scaffoldContent(activity: EstaparPayVehicleValetActivity, padding: PaddingValues): Unit? {
            // Read once per composition; a null order (no extra given and nothing loaded yet)
            // shows an empty id and the waiting text.
            val order = activity.viewModel.parkingOrder.value
            Column(
                Modifier.fillMaxSize().padding(padding).padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Title with the order's id filled into the string resource; with no order the id
                // is an empty string.
                Text(
                    stringResource(R.string.dispb_valet_title, order?.id?.toString() ?: ""),
                    Modifier.fillMaxWidth(),
                    color = AppTheme.colors.titleText,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                // Shows the status the backend returned, or the waiting text while no order has
                // been loaded.
                Text(
                    order?.status ?: stringResource(R.string.dispb_valet_waiting),
                    Modifier.fillMaxWidth().padding(top = 12.dp),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
                // Shown from each start until prepareExit clears the flag.
                if (activity.viewModel.isRunning.value) {
                    CircularProgressIndicator(Modifier.padding(top = 24.dp))
                }
            }
            // The Unit? return type is met by returning Unit explicitly.
            return Unit
        }
    }
}
