package booking.compose

import androidx.compose.runtime.Composable

// Holders of this package's shared empty composable slot: the lazy thunks (app.thunk.SwitchThunk) read
// each holder's content once before they hand back Unit.

object HeaderContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}

object ItemContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}

object FooterContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}

object EmptyContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}

object LoadingContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}

object ErrorContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}
