/*
 * Draws one cell of the billing-day picker as centred text in a rounded box. A selected cell is
 * filled and outlined in the primary colour with surface-coloured text. Any other cell has the
 * card background, the border colour and the primary text colour.
 */
package app.parking.monthly

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

/** The billing-day picker's cells. */
object BillingDayComponents {

    /** One billing day: [label], filled when [isSelected]; a tap calls [onSelect]. */
    @JvmStatic
    @Composable
    fun BillingDayItem(
        modifier: Modifier = Modifier,
        label: String,
        isSelected: Boolean,
        onSelect: () -> Unit,
    ) {
        val colors = AppTheme.colors
        // The background and the border use the same shape, so the fill and the outline share
        // rounded corners.
        val shape = RoundedCornerShape(8.dp)
        // Modifier order sets the layout: the outer 4.dp padding stays outside the fill and leaves
        // a gap between cells. The clickable area covers the filled box, and the inner 12.dp
        // vertical padding sits inside it, so the whole coloured cell takes taps.
        Text(
            label,
            modifier = modifier
                .fillMaxWidth()
                .padding(4.dp)
                .background(if (isSelected) colors.primary else colors.cardBackground, shape)
                .border(1.dp, if (isSelected) colors.primary else colors.border, shape)
                .clickable(onClick = onSelect)
                .padding(vertical = 12.dp),
            color = if (isSelected) colors.surface else colors.textPrimary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
    }
}
