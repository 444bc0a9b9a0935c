package app.ui.holders

import androidx.compose.runtime.Composable

/**
 * Composable lambda singleton of its screen. The merged no-op lambdas of its previews
 * (IndexedInvoker) read it only so that this holder is set up; its own contents are not in the sources.
 */
object FourthComposableHolder {
    val lambda: @Composable () -> Unit = {}
}
