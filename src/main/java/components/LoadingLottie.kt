package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

/**
 * The waiting state of a flow ([type] names it, e.g. "INSURER"): a spinning indicator with
 * [message] under it. The flow's animation is art that isn't here; the indicator stands in for it.
 */
@Composable
fun LoadingLottie(modifier: Modifier, type: String, message: String) {
    Column(
        modifier = modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        CircularProgressIndicator(color = AppTheme.colors.accent)
        Text(text = message, color = AppTheme.colors.textPrimary, fontSize = 16.sp, textAlign = TextAlign.Center)
    }
}
