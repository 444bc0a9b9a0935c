/*
 * Small Compose building blocks shared by the monthly-parking screens: a full-width title and
 * secondary text, a label/value row, a plan card that can be tapped, and the body of a status
 * bottom sheet. Each one takes nullable strings and draws null as empty text, so callers can pass
 * model fields straight through. All colours come from AppTheme.colors.
 */
package app.parking.monthly

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGaragePlans
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import components.RoundButton
import theme.AppTheme

// Pieces shared by the monthly-parking screens.

@Composable
internal fun MonthlyTitle(text: String?, modifier: Modifier = Modifier) {
    // A null text is drawn as an empty string. The caller's modifier goes first, so the full width
    // and the 16/8 dp padding are added after whatever it sets.
    Text(
        text.orEmpty(),
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        color = AppTheme.colors.titleText,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
internal fun MonthlyText(text: String?, modifier: Modifier = Modifier) {
    // This has the same layout as MonthlyTitle, but with 4 dp vertical padding and smaller,
    // secondary-coloured text.
    Text(
        text.orEmpty(),
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        color = AppTheme.colors.textSecondary,
        fontSize = 14.sp,
    )
}

/** A label on the left and its value on the right. */
@Composable
internal fun MonthlyLine(label: String?, value: String?) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
        // The label's weight of 1 takes all the width the value does not use, which pushes the
        // value against the right edge.
        Text(label.orEmpty(), Modifier.weight(1f), color = AppTheme.colors.textPrimary, fontSize = 14.sp)
        Text(value.orEmpty(), color = AppTheme.colors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}

/** One plan: its vehicle type and monthly price; a tap picks it when [onClick] is given. */
@Composable
internal fun PlanCard(plan: ParkingGaragePlans, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    val colors = AppTheme.colors
    // Modifier order matters here. The outer 8 dp padding is a margin outside the rounded
    // background and the tap area, while the 16 dp padding after clickable sits inside them, so
    // the whole card body takes taps. With no onClick nothing is clickable.
    Column(
        modifier
            .padding(8.dp)
            .background(colors.cardBackground, RoundedCornerShape(12.dp))
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(16.dp),
    ) {
        Text(plan.vehicleType?.type.orEmpty(), color = colors.textSecondary, fontSize = 14.sp)
        // The original formatted value is shown only when the plan has one.
        plan.originalFormattedValue?.let {
            Text(it, color = colors.textSecondary, fontSize = 12.sp)
        }
        // A missing value is formatted as 0, and every price gets the "/mês" suffix.
        Text(
            CurrencyFormatter.formatCurrency(plan.value ?: 0f, false) + "/mês",
            color = colors.titleText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/** A bottom sheet's body: title, text and one button. */
@Composable
internal fun StatusSheet(title: String?, description: String?, actionLabel: String?, onAction: () -> Unit) {
    // The sheet fills its width on the surface colour with 24 dp padding, and its title and text
    // are centred.
    Column(Modifier.fillMaxWidth().background(AppTheme.colors.surface).padding(24.dp)) {
        Text(
            title.orEmpty(),
            Modifier.fillMaxWidth(),
            color = AppTheme.colors.titleText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(12.dp))
        Text(
            description.orEmpty(),
            Modifier.fillMaxWidth(),
            color = AppTheme.colors.textSecondary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        // With no actionLabel the button reads "Entendi".
        RoundButton(text = actionLabel ?: "Entendi", onClick = onAction, modifier = Modifier.fillMaxWidth())
    }
}
