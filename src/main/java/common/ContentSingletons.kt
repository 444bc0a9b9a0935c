package common

import androidx.compose.runtime.Composable

// Holders of this package's shared empty composable slot: the lazy thunks (app.thunk.SwitchThunk) read
// each holder's content once before they hand back Unit.

object SharedContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}
