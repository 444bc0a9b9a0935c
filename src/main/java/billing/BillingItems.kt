package billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.parking.monthly.BillingDayComponents
import theme.AppColors

/** Green of amounts in the user's favour (discounts). */
private val SuccessColor = Color(0xFF2E7D32)

/** One day of the month the user can pick for billing, drawn as the monthly plan's billing-day cell. */
@Composable
fun BillingDayItem(item: Int, isSelected: Boolean, onClick: () -> Unit) {
    BillingDayComponents.BillingDayItem(label = "Dia $item", isSelected = isSelected, onSelect = onClick)
}

/**
 * A line of a bill: title on the left, amount on the right. [type] "TOTAL" makes the line bold;
 * [customValueStyle] colours the amount: "HIGHLIGHT_SUCCESS" green, "HIGHLIGHT_ERROR" red,
 * "HIGHLIGHT" in the primary colour. [withSeparator] draws a divider below the line; [supportText]
 * goes under the title.
 */
@Composable
fun BillingInfoItem(
    title: String?,
    value: String?,
    withSeparator: Boolean = true,
    type: String = "DEFAULT",
    customValueStyle: String? = null,
    supportText: String? = null,
) {
    val colors = AppColors.colors
    val weight = if (type == "TOTAL") FontWeight.Bold else FontWeight.Normal
    val valueColor = when (customValueStyle) {
        "HIGHLIGHT_SUCCESS" -> SuccessColor
        "HIGHLIGHT_ERROR" -> colors.error
        "HIGHLIGHT" -> colors.primary
        else -> colors.textPrimary
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                Text(text = title ?: "", color = colors.textPrimary, fontWeight = weight, fontSize = 14.sp)
                if (!supportText.isNullOrEmpty()) {
                    Text(text = supportText, color = colors.textSecondary, fontSize = 12.sp)
                }
            }
            Text(text = value ?: "", color = valueColor, fontWeight = weight, fontSize = 14.sp)
        }
        if (withSeparator) {
            Divider(color = colors.divider, thickness = 1.dp)
        }
    }
}
