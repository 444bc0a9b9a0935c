package activity.base

import androidx.compose.runtime.Composable

// Holders of this package's shared empty composable slot: the lazy thunks (app.thunk.SwitchThunk) read
// each holder's content once before they hand back Unit.

object BottomSheetContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}

object TitleContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}

object ActionContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}

object DialogContent {
    @JvmField
    val content: @Composable () -> Unit = {}
}
