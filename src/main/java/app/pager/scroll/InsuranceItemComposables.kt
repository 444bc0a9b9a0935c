/*
 * A bonus-class picker for a car insurance policy: eleven outlined keys from 0 to 10, laid out
 * four to a row, with the chosen key filled in the primary colour. The chosen class is held in
 * local Compose state that starts from initialValue, and each tap reports the new class to the
 * caller. The caller's value is read again only when initialValue itself changes.
 */
@file:JvmName("InsuranceItemComposables")

package app.pager.scroll

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** The bonus classes of a car insurance policy, 0 to 10. */
private val BONUS_CLASSES = (0..10).toList()

/**
 * Keys for the policy's bonus class (0 to 10), the [initialValue] one marked; a tap marks the
 * class and hands it to [onValueChanged].
 */
@Composable
fun BonusKeyboard(modifier: Modifier = Modifier, initialValue: Int? = null, onValueChanged: (Int) -> Unit) {
    // The state is keyed on initialValue, so a new initial value from the caller resets the mark;
    // otherwise only taps move it. A null initial value leaves every key unmarked.
    var selected by remember(initialValue) { mutableStateOf(initialValue) }
    Column(modifier = modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // chunked(4) splits the 11 classes into the rows 0 to 3, 4 to 7 and 8 to 10.
        for (row in BONUS_CLASSES.chunked(4)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (bonus in row) {
                    val isSelected = bonus == selected
                    // A tap sets the local mark before it calls onValueChanged, so the key fills
                    // even when the caller does not recompose with a new initialValue.
                    OutlinedButton(
                        onClick = {
                            selected = bonus
                            onValueChanged(bonus)
                        },
                        modifier = Modifier.weight(1f).height(48.dp),
                        shape = RoundedCornerShape(8.dp),
                        border = BorderStroke(1.dp, if (isSelected) AppTheme.colors.primary else AppTheme.colors.border),
                        colors = ButtonDefaults.outlinedButtonColors(
                            backgroundColor = if (isSelected) AppTheme.colors.primary else Color.Transparent,
                        ),
                    ) {
                        // The marked key shows white text on its primary fill, and every other key
                        // shows the normal text colour.
                        Text(
                            bonus.toString(),
                            color = if (isSelected) Color.White else AppTheme.colors.textPrimary,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
                // A short row is padded with empty weighted cells so that its keys keep the width
                // of keys in a full row; the last row has 3 keys, so 4 - 3 = 1 spacer is added.
                repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
