/*
 * Keeps the dialog's open flag in Compose state, so show() and dismiss() make Content() recompose
 * into or out of the dialog. Its two buttons each run a ToggleCallback, one built with 0 and one
 * with 1.
 */
package app.forms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * Asks which end of a period the user wants to pick; [onSelect] hears "start" or "end" (through
 * [ToggleCallback]) after the question closes.
 */
class StartEndTracker(@JvmField val onSelect: (String) -> Unit) {
    @JvmField val visible: MutableState<Boolean> = mutableStateOf(false)

    fun show() {
        visible.value = true
    }

    fun dismiss() {
        visible.value = false
    }

    @Composable
    fun Content() {
        // While hidden, nothing is composed. Back or a tap outside calls dismiss(), which hides
        // the dialog without calling onSelect.
        if (!visible.value) return
        // Keyed on this tracker, so each callback is built once and kept across recompositions.
        val start = remember(this) { ToggleCallback(this, 0) }
        val end = remember(this) { ToggleCallback(this, 1) }
        Dialog(onDismissRequest = { dismiss() }) {
            Column(modifier = Modifier.padding(16.dp)) {
                TextButton(onClick = { start.invoke() }) { Text("Data inicial") }
                TextButton(onClick = { end.invoke() }) { Text("Data final") }
            }
        }
    }
}
