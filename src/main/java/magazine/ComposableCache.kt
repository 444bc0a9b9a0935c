package magazine

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable lambda singleton of the magazine screens. The merged no-op lambdas of its previews
 * (IndexedInvoker) read it only so that this holder is set up; its own contents are not in the sources.
 */
object ComposableCache {
    val lambda: @Composable () -> Unit = {}

    /** A scaffold body: the area inside the bars' [padding] (SwitchComposeLambda 21, which returns the Unit?). */
    @JvmStatic
    @Composable
    fun paddedContent(padding: PaddingValues): Unit? {
        Box(Modifier.fillMaxSize().padding(padding))
        return Unit
    }
}
