package app.ui.wrappers

import androidx.compose.runtime.Composable

/**
 * Composable lambda singleton of the sign-up and OTP lists. The merged no-op lambdas of its previews
 * (IndexedInvoker) read it only so that this holder is set up; its own contents are not in the sources.
 */
object FirstComposableHolder {
    val lambda: @Composable () -> Unit = {}
}
