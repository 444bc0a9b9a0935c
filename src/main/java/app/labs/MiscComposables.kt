package app.labs

import androidx.compose.runtime.Composable

/**
 * Composable lambda singleton of the labs screen. The merged no-op lambda of its previews
 * (IndexedInvoker 9) reads it only so that this holder is set up; its own contents are not in the sources.
 */
object MiscComposables {
    val lbd_piEstenderPiconLimpar: @Composable () -> Unit = {}

    /** ComposeLambdaDispatcher 9's body, the same empty content; Unit? for the dispatcher. */
    @JvmStatic
    @Composable
    fun content(): Unit? = Unit
}
