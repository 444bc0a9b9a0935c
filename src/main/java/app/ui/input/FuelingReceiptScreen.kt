package app.ui.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.FuelingReceipt
import br.com.jalravo.ssa.R
import components.RoundButton
import theme.AppTheme

/** A fueling's receipt: its number and the partner's offer; [onBack] leaves it. */
@Composable
fun FuelingReceiptScreen(modifier: Modifier = Modifier, receipt: FuelingReceipt?, onBack: () -> Unit) {
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        receipt?.id?.let { Text("#$it", color = AppTheme.colors.titleText, fontSize = 18.sp) }
        receipt?.promotionText?.let { Text(it, color = AppTheme.colors.textSecondary, fontSize = 14.sp) }
        RoundButton(text = stringResource(R.string.scr_close), onClick = onBack, modifier = Modifier.fillMaxWidth())
    }
}
