/*
 * Keyboard action that moves focus from box index to the next box. Both kind values run the same
 * code.
 */
package app.ui.input

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

class FocusNextOnDone(
    private val index: Int,
    private val count: Int,
    private val kind: Int,
    private val focusRequesters: ArrayList<FocusRequester>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        when (kind) {
            0 -> {
                // The last box, at index count - 1, has no next box, so focus stays there.
                if (index < count - 1) {
                    focusRequesters[index + 1].requestFocus()
                }
            }
            else -> {
                if (index < count - 1) {
                    focusRequesters[index + 1].requestFocus()
                }
            }
        }
    }
}
