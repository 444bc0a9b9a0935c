/*
 * Keeps an observable, nullable action in Compose state, initially null.
 */
package app.ui.press

import androidx.compose.runtime.mutableStateOf

class PressStateHolder {
    val state = mutableStateOf<(() -> Unit)?>(null)
}
