/*
 * Draws a payment status box that fills the width, has rounded corners and a tint chosen by level,
 * and can be tapped only when an action is given.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AlertLevel

/**
 * A payment's status box: [title] over [subtitle] (either may be missing) on a tint of [level];
 * tapping it runs [onClick] when one is given.
 */
@Composable
fun PaymentMessageBox(
    title: String?,
    subtitle: String?,
    level: AlertLevel = AlertLevel.WARNING,
    onClick: (() -> Unit)? = null,
) {
    // Each level maps to a light background and a darker text colour that both lines share, and
    // the when covers all four levels.
    val (background, text) = when (level) {
        AlertLevel.INFO -> Color(0xFFE3F2FD) to Color(0xFF0D47A1)
        AlertLevel.WARNING -> Color(0xFFFFF8E1) to Color(0xFF6D4C00)
        AlertLevel.SUCCESS -> Color(0xFFE8F5E9) to Color(0xFF1B5E20)
        AlertLevel.ERROR -> Color(0xFFFFEBEE) to Color(0xFFB71C1C)
    }
    // Clip comes before background so the tint follows the rounded corners, and clickable comes
    // before padding so a tap anywhere in the box counts.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        if (title != null) {
            Text(text = title, color = text, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
        if (subtitle != null) {
            // The subtitle differs from the title only in its normal weight.
            Text(text = subtitle, color = text, fontSize = 14.sp)
        }
    }
}
