/*
 * Draws the screen shown once a monthly plan is paid: a centred column with the given title, the
 * subtitle passed to HtmlText with the HIGHLIGHT type, and one full-width button. It keeps no
 * state and needs no call order; the button only calls onClick, which does nothing by default.
 */
@file:JvmName("MonthlyPaymentSuccessComponents")

package app.parking.monthly

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.HtmlText
import components.RoundButton

/**
 * The end of a monthly plan's payment: [title], [subtitle] (with <highlight> markup) and the button
 * to the monthly parking ([onClick]).
 */
@Composable
fun ParkingMonthlyPaymentSuccess(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    onClick: () -> Unit = {},
) {
    Column(
        modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MonthlyTitle(title, Modifier)
        // An 8 dp gap keeps the subtitle close to the title, while the button below is pushed 24
        // dp away.
        HtmlText(html = subtitle, modifier = Modifier.padding(top = 8.dp), addType = "HIGHLIGHT")
        RoundButton(text = "Ver mensalidades", onClick = onClick, modifier = Modifier.fillMaxWidth().padding(top = 24.dp))
    }
}
