/*
 * Draws a yes/no switch field and keeps its answer as text. The switch's checked state comes once
 * from ActionRunner kind 4, and each toggle writes both that state and the text that value()
 * returns.
 */
package app.forms

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.ActionRunner

/** A yes/no switch field. Its answer is kept as text, "true" or "false". */
class FlagProvider(id: String, @JvmField val title: String, text: String? = null) : BaseFieldState(id) {
    @JvmField val text: MutableState<String?> = mutableStateOf(text)

    override fun value(): String? = text.value

    @Composable
    override fun Content() {
        // Kept per field object, so recomposition reuses the same state. The cast means
        // ActionRunner must return a MutableState<Boolean>.
        val checked = remember(this) { ActionRunner(this, 4).invoke() as MutableState<Boolean> }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(title, modifier = Modifier.weight(1f))
            Switch(checked = checked.value, onCheckedChange = {
                checked.value = it
                text.value = it.toString()
            })
        }
    }
}
