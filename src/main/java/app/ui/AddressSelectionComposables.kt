/*
 * Draws one labelled radio choice: a full-width row holding a themed radio button and its label,
 * centred vertically.
 */
@file:JvmName("AddressSelectionComposables")

package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

/** A radio button, checked while [selected], with its [label]. */
@Composable
fun SelectRadioItem(modifier: Modifier = Modifier, selected: Boolean, label: String) {
    // The caller's modifier comes first, and fillMaxWidth plus 4 dp of vertical padding are
    // chained after it.
    Row(modifier = modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // onClick is null, so the button takes no taps of its own and only shows selected; any tap
        // handling has to come in through modifier.
        RadioButton(
            selected = selected,
            onClick = null,
            colors = RadioButtonDefaults.colors(selectedColor = AppTheme.colors.primary),
        )
        // The 8 dp start padding keeps the label clear of the button.
        Text(label, modifier = Modifier.padding(start = 8.dp), color = AppTheme.colors.textPrimary, fontSize = 16.sp)
    }
}
