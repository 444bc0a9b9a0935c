package billing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/** Green of amounts in the user's favour (discounts). */
private val SuccessColor = Color(0xFF2E7D32)

/** One day of the month the user can pick for billing; the selected day is outlined and bold. */
@Composable
fun BillingDayItem(item: Int, isSelected: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(12.dp)
    val colors = AppColors.colors
    Text(
        text = "Dia $item",
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(colors.cardBackground, shape)
            .border(BorderStroke(if (isSelected) 2.dp else 1.dp, if (isSelected) colors.primary else colors.border), shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        color = if (isSelected) colors.primary else colors.textPrimary,
        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
        fontSize = 16.sp,
    )
}

/**
 * A line of a bill: title on the left, amount on the right. [type] "TOTAL" makes the line bold;
 * [customValueStyle] colours the amount: "HIGHLIGHT_SUCCESS" green, "HIGHLIGHT_ERROR" red,
 * "HIGHLIGHT" in the primary colour. [withSeparator] draws a divider below the line.
 */
@Composable
fun BillingInfoItem(
    title: String?,
    value: String?,
    withSeparator: Boolean = true,
    type: String = "DEFAULT",
    customValueStyle: String? = null,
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
            Text(text = title ?: "", color = colors.textPrimary, fontWeight = weight, fontSize = 14.sp)
            Text(text = value ?: "", color = valueColor, fontWeight = weight, fontSize = 14.sp)
        }
        if (withSeparator) {
            Divider(color = colors.divider, thickness = 1.dp)
        }
    }
}
