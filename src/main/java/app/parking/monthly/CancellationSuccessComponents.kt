/*
 * Draws the screen that closes a monthly-parking cancellation: one centred column with the title,
 * the marked-up subtitle and two full-width buttons, plus a preview with sample text. It keeps no
 * state. Each button only calls the lambda passed in, and both lambdas do nothing by default.
 */
@file:JvmName("CancellationSuccessComponents")

package app.parking.monthly

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import components.HtmlText
import components.RoundButton

/**
 * The end of a monthly-parking cancellation: [title], [subtitle] (with <highlight> markup), the
 * button back to the monthly parking ([onPrimaryClick]) and the one that closes ([onSecondaryClick]).
 */
@Composable
fun ParkingMonthlyCancellationSuccess(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
) {
    // The caller's modifier comes first in the chain, so its settings apply before the full-size
    // fill and the 24 dp padding.
    Column(
        modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MonthlyTitle(title, Modifier)
        HtmlText(html = subtitle, modifier = Modifier.padding(top = 8.dp), addType = "HIGHLIGHT")
        RoundButton(text = "Ver mensalidades", onClick = onPrimaryClick, modifier = Modifier.fillMaxWidth().padding(top = 24.dp))
        // This button sits 8 dp under the primary one and uses the STROKE type, so the two actions
        // stack rather than sit side by side.
        RoundButton(text = "Fechar", onClick = onSecondaryClick, type = "STROKE", modifier = Modifier.fillMaxWidth().padding(top = 8.dp))
    }
}

@Preview
@Composable
fun ParkingMonthlyCancellationSuccessPreview() {
    ParkingMonthlyCancellationSuccess(title = "Cancelamento confirmado!", subtitle = "Sua mensalidade foi <highlight>cancelada</highlight>.")
}
