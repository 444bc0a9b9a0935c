/*
 * Key handler that clears focus whenever the Back key arrives and returns false for every event.
 */
package app.ui.actions

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

class BackKeyFocusClearer(val focusManager: FocusManager) : (Any?) -> Boolean {
    override fun invoke(o: Any?): Boolean {
        if ((o as KeyEvent).key == Key.Back) {
            focusManager.clearFocus()
        }
        return false
    }
}
