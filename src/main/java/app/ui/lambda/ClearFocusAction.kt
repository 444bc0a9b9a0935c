package app.ui.lambda

import androidx.compose.ui.focus.FocusManager

/**
 * `() -> Unit` lambda that clears focus on [focusManager]; [kind] selects the call site.
 */
class ClearFocusAction(
    val focusManager: FocusManager,
    val kind: Int
) : () -> Unit {
    /**
     * Both kinds clear focus the same way; kind changes no behaviour.
     */
    override fun invoke() {
        when (kind) {
            0 -> focusManager.clearFocus()
            else -> focusManager.clearFocus()
        }
    }
}
