package magazine

import androidx.compose.runtime.Composable

/**
 * Composable lambda singleton of the magazine screens. The merged no-op lambdas of its previews
 * (IndexedInvoker) read it only so that this holder is set up; its own contents are not in the sources.
 */
object ComposableCache {
    val lambda: @Composable () -> Unit = {}
}
