/*
 * Draws a pill-shaped button whose height, fill, outline and text colour come from the size and
 * type strings. Outlined types get a transparent fill, no elevation and a 1 dp border. Filled
 * types use white text. Unknown sizes fall back to the medium height, and unknown types to the
 * primary fill.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

/**
 * A pill-shaped button. [size] "SMALL", "MEDIUM" or "LARGE" sets its height and text; [type]
 * "PRIMARY" (filled with [color] or the brand colour), "SECONDARY" or "STROKE" (outlined in
 * [borderColor] or the brand colour), "BRAND" and "BRAND_SECONDARY" (filled with the secondary
 * colour).
 */
@Composable
fun RoundButton(
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: String = "MEDIUM",
    type: String = "PRIMARY",
    enabled: Boolean = true,
    elevation: Dp = 2.dp,
    horizontalPadding: Dp = 16.dp,
    borderColor: Color? = null,
    color: Color? = null,
) {
    val colors = AppTheme.colors
    // Any size other than "SMALL" or "LARGE", including a misspelt one, gets 44 dp.
    val height = when (size) {
        "SMALL" -> 32.dp
        "LARGE" -> 56.dp
        else -> 44.dp
    }
    val outlined = type == "SECONDARY" || type == "STROKE"
    // The checks run in order: outlined types first, then the brand types, which ignore [color].
    // Everything else, "PRIMARY" included, uses [color] or the theme's primary colour.
    val fill = when {
        outlined -> Color.Transparent
        type == "BRAND" || type == "BRAND_SECONDARY" -> colors.secondary
        else -> color ?: colors.primary
    }
    // Outlined buttons take their text colour from the same chain as the border: borderColor, then
    // color, then primary. So "STROKE" given only a red color has a red border and red text.
    val content = if (outlined) (borderColor ?: color ?: colors.primary) else Color.White
    // RoundedCornerShape(50) is a 50 percent radius, which gives round ends at any height. A
    // disabled outlined button stays transparent instead of taking the divider colour.
    Button(
        onClick = onClick,
        modifier = modifier.height(height),
        enabled = enabled,
        shape = RoundedCornerShape(50),
        border = if (outlined) BorderStroke(1.dp, borderColor ?: color ?: colors.primary) else null,
        elevation = ButtonDefaults.elevation(defaultElevation = if (outlined) 0.dp else elevation),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = fill,
            contentColor = content,
            disabledBackgroundColor = if (outlined) Color.Transparent else colors.divider,
            disabledContentColor = colors.textSecondary,
        ),
        contentPadding = PaddingValues(horizontal = horizontalPadding),
    ) {
        // A null text draws an empty label. "SMALL" uses 13 sp text and every other size 15 sp.
        Text(text = text ?: "", fontSize = if (size == "SMALL") 13.sp else 15.sp, fontWeight = FontWeight.SemiBold)
    }
}
