/*
 * Draws a check box field and keeps its answer as text. The box's checked state comes once from
 * ActionRunner kind 9. Each tap updates that state, stores "true" or "false" as the answer, and
 * passes the stored text to onValueChange.
 */
package app.forms

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.ActionRunner

/**
 * A check box field. Its answer is kept as text, "true" or "false"; [onValueChange] hears each new
 * answer.
 */
class NotificationBanner(
    id: String,
    @JvmField val title: String,
    text: String? = null,
    @JvmField val onValueChange: ((String?) -> Unit)? = null,
) : BaseFieldState(id) {
    @JvmField val text: MutableState<String?> = mutableStateOf(text)

    override fun value(): String? = text.value

    fun currentValue(): String? = text.value

    fun setValueText(value: String?) {
        text.value = value
    }

    fun onValueChanged(value: String?) {
        onValueChange?.invoke(value)
    }

    @Composable
    override fun Content() {
        // Kept per field object, so recomposition keeps one state. ActionRunner must return a
        // MutableState<Boolean> or the cast fails.
        val checked = remember(this) { ActionRunner(this, 9).invoke() as MutableState<Boolean> }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The order matters: the answer is stored before onValueChanged reads it back through
            // currentValue, so the listener hears the new text, e.g. "true" after checking.
            Checkbox(checked = checked.value, onCheckedChange = {
                checked.value = it
                setValueText(it.toString())
                onValueChanged(currentValue())
            })
            Text(title)
        }
    }
}
