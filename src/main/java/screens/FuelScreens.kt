/*
 * Three fueling screens that share the activity's FuelingCheckoutViewModel. The code screen keeps
 * only letters and digits, up to six of them. It reports every change along with whether the code
 * is complete, and starts fueling when a newly completed code appears, passing the selected
 * vehicle's plate. Once the state's current screen is Status and it holds a session, the code
 * screen draws the session screen instead. That screen shows the status and amount, offering
 * cancel while STARTED and the checkout activity once FUELED.
 */
@file:JvmName("FuelScreensKt")

package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Intent
import androidx.lifecycle.viewmodel.compose.viewModel
import app.core5.UserSession
import app.state.FuelingCheckoutViewModel
import app.state.SessionFieldType
import app.state.ViewState
import br.com.dormerix.zonaazul.activity.fuel.FuelingCheckoutActivity
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.jalravo.ssa.R
import components.RoundButton
import theme.AppTheme

/** Length of the code the pump shows. */
private const val FUELING_CODE_LENGTH = 6

/** The fueling to pay: its total and the button that chooses how to pay it. */
@Composable
fun FuelingCheckoutScreen(viewState: ViewState, modifier: Modifier = Modifier, onChoosePaymentMethod: () -> Unit) {
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The order's total wins over the session's; with neither, no amount is drawn but the
        // payment button still is.
        val total = viewState.order?.total ?: viewState.session?.total
        if (total != null) {
            Text(CurrencyFormatter.formatCurrency(total, false), color = AppTheme.colors.titleText, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        }
        RoundButton(text = stringResource(R.string.scr_choose_payment), onClick = onChoosePaymentMethod, modifier = Modifier.fillMaxWidth())
    }
}

/**
 * The code the pump shows, typed in; [onCodeChanged] gets the text and whether it is complete.
 */
@Composable
fun FuelingCodeScreen(modifier: Modifier = Modifier, onCodeChanged: (String, Boolean) -> Unit) {
    // The screen's view model is its activity's: a complete code starts fueling at that pump,
    // for the selected vehicle, and the session then shows here.
    val context = LocalContext.current
    // Scoping to the activity gives this screen and FuelingSessionScreen the same view model
    // instance; the cast throws if the context is not itself a ComponentActivity.
    val viewModel = viewModel<FuelingCheckoutViewModel>(context as ComponentActivity)
    val viewState = viewModel.state.collectAsState().value
    // Both checks are needed: a Status screen with no session keeps showing the code entry.
    if (viewState.currentScreen == SessionFieldType.Status && viewState.session != null) {
        // Returning before the remember below drops the typed code, so the field starts empty if
        // the entry is shown again.
        FuelingSessionScreen(viewState, modifier)
        return
    }
    var code by remember { mutableStateOf("") }
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.scr_fueling_code), color = AppTheme.colors.titleText, fontSize = 18.sp)
        OutlinedTextField(
            value = code,
            onValueChange = { text ->
                val previous = code
                code = text.filter { it.isLetterOrDigit() }.take(FUELING_CODE_LENGTH)
                val complete = code.length == FUELING_CODE_LENGTH
                onCodeChanged(code, complete)
                if (complete && code != previous) {
                    // Comparing with the previous text avoids a second start; e.g. typing a
                    // seventh character into "ABC123" is cut back to "ABC123", equal to before, so
                    // nothing is sent. With no selected vehicle the plate goes as null.
                    viewModel.startFueling(code, UserSession.getSelectedVehicle(context)?.registrationPlate)
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** The fueling under way: its status and the amount so far. */
@Composable
fun FuelingSessionScreen(viewState: ViewState, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        val session = viewState.session
        // A missing session or status shows an empty line.
        Text(session?.status.orEmpty(), color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        session?.total?.let {
            Text(CurrencyFormatter.formatCurrency(it, false), color = AppTheme.colors.titleText, fontSize = 22.sp)
        }
        // While the pump runs the session can be cancelled; once fueled it is paid at the checkout.
        val context = LocalContext.current
        // Same activity-scoped instance as the code screen, so cancelling acts on the session
        // shown there.
        val viewModel = viewModel<FuelingCheckoutViewModel>(context as ComponentActivity)
        // Statuses other than these two, or null, show no button.
        when (session?.status) {
            "STARTED" -> RoundButton(
                text = stringResource(R.string.fuel_session_cancel),
                onClick = { viewModel.cancelSession() },
                modifier = Modifier.fillMaxWidth(),
            )
            "FUELED" -> RoundButton(
                text = stringResource(R.string.scr_choose_payment),
                onClick = { context.startActivity(Intent(context, FuelingCheckoutActivity::class.java).putExtra("session", session)) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
