/*
 * One footer row built from a small fixed caption, the city name, and a check mark that appears
 * only when selected. The caller's modifier comes first, so its settings apply before the full
 * width, the background and the padding.
 */
@file:JvmName("FooterCityComponents")

package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

/** The footer naming the city ([label]); "✓" marks it while it is the [selected] one. */
@Composable
fun FooterCityView(modifier: Modifier = Modifier, label: String, selected: Boolean) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("Cidade", color = AppTheme.colors.textSecondary, fontSize = 12.sp, modifier = Modifier.padding(end = 8.dp))
        // weight(1f) gives the name the remaining width, so the check mark, when shown, sits at
        // the row's end.
        Text(label, modifier = Modifier.weight(1f), color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // When unselected, nothing takes the check mark's place, and the name keeps the full
        // width.
        if (selected) {
            Text("✓", color = AppTheme.colors.primary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }
}
