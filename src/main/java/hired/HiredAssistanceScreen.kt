/*
 * Lays out a vehicle's hired assistance as one scrolling column: the services' title, one tappable
 * block per service item, and the insurance card button at the end. The screen keeps no state of
 * its own. Each tap goes to one of the callbacks the caller passes, chosen by the service's type.
 */
@file:JvmName("HiredAssistanceScreenKt")

package hired

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance
import components.RoundButton
import theme.AppTheme

/**
 * The vehicle's hired assistance and its services. A service of type "EVALUATE" hands its link to
 * [onEvaluateAssistance], one of type "CANCEL" to [onCancel]; [onOpenInsuranceCard] shows the card,
 * [onOpenServices] (when given) the services' detail.
 */
@Composable
fun HiredAssistanceScreen(
    hiredAssistance: HiredAssistance,
    onEvaluateAssistance: (String) -> Unit,
    onCancel: (String) -> Unit,
    onOpenInsuranceCard: () -> Unit,
    onOpenServices: (() -> Unit)? = null,
) {
    // The padding comes after verticalScroll, so it belongs to the scrolled content rather than
    // framing a fixed viewport.
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A null services object or title gives an empty heading. The heading reacts to taps only
        // when onOpenServices was given; otherwise it is plain text.
        Text(hiredAssistance.services?.title.orEmpty(), Modifier.clickable(enabled = onOpenServices != null) { onOpenServices?.invoke() },
            color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // Null or empty items draw no rows, and the insurance card button still follows.
        hiredAssistance.services?.items.orEmpty().forEach { service ->
            val link = service.url
            // A row is tappable only when its service has a url, so link is never null inside the
            // handler.
            Column(
                Modifier.fillMaxWidth().clickable(enabled = link != null) {
                    // A type other than "EVALUATE" or "CANCEL" matches no branch, so tapping such
                    // a row does nothing.
                    when (service.type) {
                        "EVALUATE" -> onEvaluateAssistance(link.orEmpty())
                        "CANCEL" -> onCancel(link.orEmpty())
                    }
                }.padding(vertical = 8.dp),
            ) {
                Text(service.title.orEmpty(), color = AppTheme.colors.titleText, fontSize = 16.sp)
                // A null description leaves the line out instead of drawing an empty text.
                service.description?.let { Text(it, color = AppTheme.colors.textSecondary, fontSize = 14.sp) }
            }
        }
        RoundButton(text = "Cartão do seguro", onClick = onOpenInsuranceCard, modifier = Modifier.fillMaxWidth())
    }
}
