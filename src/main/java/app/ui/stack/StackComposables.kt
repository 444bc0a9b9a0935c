package app.ui.stack

import androidx.compose.runtime.Composable

/**
 * Composable lambda singleton that ComposeLambdaDispatcher 19 runs (its own contents are not in the
 * sources; nothing builds that dispatcher case). Unit? for the dispatcher.
 */
object StackComposables {
    @JvmStatic
    @Composable
    fun content(): Unit? = Unit
}
