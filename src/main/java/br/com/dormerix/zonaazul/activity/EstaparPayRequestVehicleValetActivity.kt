/*
 * Keeps the order in the activity's view model and sets it from the intent on each creation. The
 * scaffold body reads the order's id for its title and to enable its button. The button calls
 * requestVehicle, which starts the valet screen with the same id and plays the forward transition.
 * The toolbar's back arrow leaves with the finish transition.
 */
package br.com.dormerix.zonaazul.activity

import activity.base.BaseActivity4
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.lambdas.ComposeScreenContent
import br.com.dormerix.zonaazul.model.EstaparPayValetViewModel
import br.com.dormerix.zonaazul.model.ParkingOrder
import br.com.jalravo.ssa.R
import components.ToolBar
import theme.AppTheme

/**
 * The valet of a paid parking order (ORDER_ID_EXTRA) before the car is asked for: one button asks
 * the valet to bring it, which the valet screen (EstaparPayVehicleValetActivity) then follows. The
 * scaffold's body is ComposeScreenContent 16.
 */
class EstaparPayRequestVehicleValetActivity : BaseActivity4() {

    /**
     * viewModels() creates the model lazily on first access, scoped to this activity. It is first
     * touched in onCreate.
     */
    val viewModel: EstaparPayValetViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked with hasExtra because getLongExtra cannot signal absence. Without the check, a
        // missing id would become order 0.
        if (intent.hasExtra(EstaparPayVehicleValetActivity.ORDER_ID_EXTRA)) {
            // The order built here holds only the id read from the intent.
            viewModel.parkingOrder.value = ParkingOrder(intent.getLongExtra(EstaparPayVehicleValetActivity.ORDER_ID_EXTRA, 0L))
        }
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = { ToolBar(title = stringResource(R.string.dispb_valet_toolbar), onBackClick = { finishWithTransition() }) },
                ) { padding -> ComposeScreenContent(this@EstaparPayRequestVehicleValetActivity, 16).invoke(padding, currentComposer, 0) }
            }
        }
    }

    /** Asks for the car: the valet screen follows the order from here. */
    fun requestVehicle() {
        val intent = Intent(this, EstaparPayVehicleValetActivity::class.java)
        // With no order or id, the valet screen is still started, only without ORDER_ID_EXTRA.
        viewModel.parkingOrder.value?.id?.let { intent.putExtra(EstaparPayVehicleValetActivity.ORDER_ID_EXTRA, it) }
        startActivity(intent)
        applyForwardTransition()
    }

    companion object {
        /** The scaffold's content: the order and the button that asks for the car, inside the bars' [padding]. */
        @JvmStatic
        @Composable
        fun scaffoldContent(activity: EstaparPayRequestVehicleValetActivity, padding: PaddingValues): Unit? {
            // Read on each composition, so the title and button follow the order's current id.
            val order = activity.viewModel.parkingOrder.value
            Column(
                Modifier.fillMaxSize().padding(padding).padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // An order without an id fills the title's placeholder with an empty string.
                Text(
                    stringResource(R.string.dispb_valet_title, order?.id?.toString() ?: ""),
                    Modifier.fillMaxWidth(),
                    color = AppTheme.colors.titleText,
                    textAlign = TextAlign.Center,
                )
                // Enabled only when an id is known, so this button never starts the valet screen
                // without one.
                Button(onClick = { activity.requestVehicle() }, modifier = Modifier.fillMaxWidth().padding(top = 24.dp), enabled = order?.id != null) {
                    Text(stringResource(R.string.valet_request_vehicle))
                }
            }
            return Unit
        }
    }
}
