/*
 * Draws a titled, scrolling list of cancellation reasons with one radio button per row, and a
 * continue button under the list. The selected index lives in remembered state. The row and its
 * radio button update that state through the same pick lambda, which also hands the option to the
 * caller at that moment. The continue button reads the same state to decide whether it is enabled.
 */
package cancellation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.RoundButton
import theme.AppTheme

/**
 * The reasons a plan can be cancelled for, one selectable row each (its text is the option as
 * the service sent it). Picking a row hands the option to [action]; "Continuar", enabled once a
 * reason is picked, calls [actionContinue].
 */
@Composable
fun CancellationOptions(
    modifier: Modifier = Modifier,
    options: List<Any>,
    action: (Any?) -> Unit,
    actionContinue: () -> Unit,
) {
    // -1 means no row is picked yet. Because remember is keyed on options, passing a list unequal
    // to the last one resets the index to -1, so an old index never marks a row of the new list.
    val selected = remember(options) { mutableStateOf(-1) }
    Column(modifier.background(AppTheme.colors.background)) {
        Text(
            "Por que você quer cancelar?",
            modifier = Modifier.padding(16.dp),
            color = AppTheme.colors.titleText,
            fontSize = 18.sp,
        )
        // weight(1f) gives the list only the height left after the title and the button, so the
        // button stays on screen however many options there are.
        LazyColumn(Modifier.weight(1f)) {
            itemsIndexed(options) { index, option ->
                val pick = {
                    selected.value = index
                    action(option)
                }
                // The whole row and its radio button both run pick, so tapping either the text or
                // the button selects the same index.
                Row(
                    Modifier.fillMaxWidth().clickable(onClick = pick).padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = selected.value == index, onClick = pick)
                    Text(option.toString(), color = AppTheme.colors.textPrimary, fontSize = 16.sp)
                }
            }
        }
        // Before any tap the index is -1, so the button is disabled; after the first row is tapped
        // it is 0, so the button is enabled. actionContinue receives no option, so the caller has
        // to keep what action handed it.
        RoundButton(
            text = "Continuar",
            onClick = actionContinue,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enabled = selected.value >= 0,
        )
    }
}
