package app.ui

import androidx.compose.runtime.mutableStateOf

/**
 * Shared state of the form screens' bottom bar: whether the keyboard is up (the bar's button
 * hides behind it) and the text of the bar's button for the current field.
 */
object KeyboardVisibilityState {
    @JvmField
    val keyboardVisible = mutableStateOf(false)

    @JvmField
    val buttonText = mutableStateOf("")
}
