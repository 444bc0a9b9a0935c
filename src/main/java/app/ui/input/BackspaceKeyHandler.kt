package app.ui.input

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * Clears the current box on Backspace and, when it was already empty,
 * moves focus to the previous box.
 */
class BackspaceKeyHandler(
    private val values: List<String>,
    private val index: Int,
    private val onChange: (Int, String) -> Unit,
    private val focusRequesters: ArrayList<FocusRequester>,
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        // Only Backspace is consumed; other keys return false and still reach the field.
        val handled = if (keyEvent.key == Key.Backspace) {
            // The box is cleared in both cases. Focus moves back only from an already empty box
            // past the first.
            if (keyEvent.type != KeyEventType.KeyDown) {
                // Other events of the same press are consumed without acting again.
            } else if (values[index].isEmpty() && index > 0) {
                onChange(index, "")
                focusRequesters[index - 1].requestFocus()
            } else {
                onChange(index, "")
            }
            true
        } else {
            false
        }
        return handled
    }
}
