package app.weldenix.ui

import androidx.compose.runtime.Composable

// Holders of this package's shared empty composable slot: the lazy thunks (app.thunk.SwitchThunk) read
// each holder's content once before they hand back Unit.

object SummaryContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}

object DetailContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}

object FormContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}

object ResultContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}
