package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** One advantage in a bulleted list: a check mark in the primary colour, then [text] with its <highlight> parts highlighted. */
@Composable
fun CheckBulletText(text: String, fontSize: TextUnit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(text = "\u2713", color = AppTheme.colors.primary, fontSize = fontSize, fontWeight = FontWeight.Bold)
        TextMixedStyle(text = text, color = AppTheme.colors.textPrimary, fontSize = fontSize)
    }
}
