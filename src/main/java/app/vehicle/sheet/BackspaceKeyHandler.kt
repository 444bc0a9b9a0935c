/*
 * Lets backspace on an empty text field edit a separate draft string and move focus elsewhere. The
 * handler watches every key event and keeps lastLength equal to the field's text length after each
 * one. It only acts when both the current and the previously recorded length are zero, so the
 * field must already have been empty at the previous event.
 */
package app.vehicle.sheet

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import app.text.StringUtils

// A backspace released on an already empty field drops the last character of [draft] and moves focus to [focusRequester].
class BackspaceKeyHandler(val focusRequester: FocusRequester, val text: MutableState<String>, val lastLength: MutableIntState, val draft: MutableState<String>) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Only key releases count, so one press and release triggers this branch at most once.
        if ((event.type == KeyEventType.KeyUp) && ((event.key == Key.Backspace)) && ((text.value.length == 0) && (lastLength.intValue == 0))) {
            if (draft.value.length > 0) {
                val value = draft.value
                val newLength = value.length - 1
                // Asks StringUtils.take for length − 1 characters. For example, draft "ABC1"
                // (length 4) gives a count of 3.
                draft.value = StringUtils.take(if (newLength < 0) 0 else newLength, value)
            }
            // Focus is requested even when the draft was already empty and nothing was removed.
            focusRequester.requestFocus()
        }
        // Runs for every event, including ones that did not match, so the next event compares
        // against this length.
        lastLength.intValue = text.value.length
        // Never consumes the event, so the field and other handlers still receive it.
        return false
    }
}
