/*
 * Finishes code entry from a keyboard action: hides the soft keyboard when a controller exists,
 * clears focus, then passes the values joined in list order to onSubmit.
 */
package app.ui.input

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Keyboard action that hides the keyboard, clears focus and submits the
 * joined values.
 */
class KeyboardDoneAction(
    private val controller: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val onSubmit: (String) -> Unit,
    private val values: List<String>,
    private val kind: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        when (kind) {
            0 -> {
                controller?.hide()
                focusManager.clearFocus()
                // Values are joined with no separator, so boxes "1", "2", "" give "12". Both kind
                // values take the same steps.
                val submittedCode = values.joinToString("")
                onSubmit(submittedCode)
            }
            else -> {
                controller?.hide()
                focusManager.clearFocus()
                val submittedCode = values.joinToString("")
                onSubmit(submittedCode)
            }
        }
    }
}
