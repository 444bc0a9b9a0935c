/*
 * Handles Backspace for a row of single-entry text fields. On key-down it clears the current entry
 * through onTextChange. If that entry was already empty and is not the first one, it also moves
 * focus back one field.
 */
package app.ui.wrappers

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

class BackspaceKeyHandler(private val items: List<String>, private val index: Int, private val onTextChange: (Int, String) -> Unit, private val focusRequesters: ArrayList<FocusRequester>) : Function1<KeyEvent, Boolean> {
    override fun invoke (event: KeyEvent): Boolean {
        var handled = false
        if (event.key == Key.Backspace) {
            val length = items[index].length
            if (event.type != KeyEventType.KeyDown) {
                // Other events of the same press are consumed without acting again.
            } else if (length == 0 && index > 0) {
                onTextChange(index, "")
                focusRequesters[index - 1].requestFocus()
            } else {
                onTextChange(index, "")
            }
            // Every Backspace event counts as handled, key-up included; any other key returns
            // false.
            handled = true
        }
        return handled
    }
}
