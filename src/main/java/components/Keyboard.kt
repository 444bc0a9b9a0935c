/*
 * Exposes whether the on-screen keyboard is showing as Compose state, by checking the window's IME
 * insets on every global layout pass.
 */
package components

import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Whether the on-screen keyboard is shown. */
enum class KeyboardState { Opened, Closed }

/** The keyboard's state, updated as the window's layout changes. */
@Composable
fun keyboardAsState(): State<KeyboardState> {
    val view = LocalView.current
    // Starts as Closed until the first layout pass says otherwise. remember keeps the same state
    // across recompositions.
    val state = remember { mutableStateOf(KeyboardState.Closed) }
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // When the root insets are missing, for example while the view is not attached, the
            // keyboard counts as closed.
            val visible = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            state.value = if (visible) KeyboardState.Opened else KeyboardState.Closed
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Removing the listener on dispose, or when the view changes, stops a screen that has left
        // from writing to this state.
        onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
    return state
}
