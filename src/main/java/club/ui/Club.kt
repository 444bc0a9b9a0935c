/*
 * Shows a full-screen, centered thank-you column: a bold title, body text, and a full-width
 * rounded button whose click goes straight to onBackPressed. Both texts come from string resources
 * and are drawn white. No background is set here, so their contrast depends on what the caller
 * draws behind them. The button's inner content is drawn with ClubeThankYouSingletons as receiver
 * and is not built in this function.
 */
package club.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.jalravo.ssa.R
import theme.AppTheme

/** The thanks for asking to join the club, with the way back to the start. */
@Composable
fun ClubeThankYouView(onBackPressed: () -> Unit) {
    // Padding comes after fillMaxSize, so the content is inset 20dp inside the full screen, and
    // Center places the whole group mid-height.
    Column(
        modifier = Modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.act1_clube_thank_you_title),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // The 12dp gap above and the 32dp gap below separate the body from the title and from the
        // button.
        Text(
            text = stringResource(R.string.act1_clube_thank_you_text),
            modifier = Modifier.padding(top = 12.dp, bottom = 32.dp),
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Button(
            onClick = onBackPressed,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(26.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.accent, contentColor = Color.White),
        ) {
            // with makes ClubeThankYouSingletons the receiver, so BackToHomeContent is resolved
            // against it inside the button's content slot.
            with(ClubeThankYouSingletons) { BackToHomeContent() }
        }
    }
}
