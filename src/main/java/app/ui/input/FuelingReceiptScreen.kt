/*
 * A receipt column in which each part is drawn only when its field is present. With a null
 * receipt, only the close button shows. The odometer part ties the screen to the activity-scoped
 * FuelingCheckoutViewModel and to the activity's launch intent.
 */
package app.ui.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.state.FuelingCheckoutViewModel
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.FuelingReceipt
import br.com.jalravo.ssa.R
import components.RoundButton
import theme.AppTheme

/**
 * A fueling's receipt: its number and the partner's offer; [onBack] leaves it. While the receipt
 * asks for the odometer (its odometer sheet), the reading typed is registered on the session (the
 * screen's "sessionId").
 */
@Composable
fun FuelingReceiptScreen(modifier: Modifier = Modifier, receipt: FuelingReceipt?, onBack: () -> Unit) {
    // A 12 dp gap separates every child, including children that appear only for some receipts.
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The receipt id is shown with a "#" prefix.
        receipt?.id?.let { Text("#$it", color = AppTheme.colors.titleText, fontSize = 18.sp) }
        receipt?.promotionText?.let { Text(it, color = AppTheme.colors.textSecondary, fontSize = 14.sp) }
        // The remembered odometer text lives inside this branch, so it is dropped if the sheet
        // goes away.
        receipt?.odometerSheet?.let { sheet ->
            val activity = LocalContext.current as ComponentActivity
            // Scoping the view model to the activity shares one instance with every other caller
            // that uses the same activity.
            val viewModel = viewModel<FuelingCheckoutViewModel>(activity)
            var odometer by remember { mutableStateOf("") }
            sheet.text?.let { Text(it, color = AppTheme.colors.titleText, fontSize = 16.sp) }
            // Only digits are kept, so typing "12.345 km" leaves "12345".
            OutlinedTextField(value = odometer, onValueChange = { odometer = it.filter(Char::isDigit) }, modifier = Modifier.fillMaxWidth())
            // An empty reading, or one too long for a Long, gives null, and the tap does nothing.
            // A missing "sessionId" extra registers the reading on session 0.
            RoundButton(
                text = sheet.actionLabel ?: stringResource(R.string.fuel_receipt_odometer_action),
                onClick = { odometer.toLongOrNull()?.let { viewModel.registerOdometer((activity as Activity).intent.getLongExtra("sessionId", 0L), it) } },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The close button is always drawn, as the last child.
        RoundButton(text = stringResource(R.string.scr_close), onClick = onBack, modifier = Modifier.fillMaxWidth())
    }
}
