package app.ui.wrappers

import androidx.compose.runtime.Composable

/**
 * Composable lambda singleton of the account screens that ComposeLambdaDispatcher 11 runs (its own
 * contents are not in the sources; nothing builds that dispatcher case). Unit? for the dispatcher.
 */
object AccountComposables {
    @JvmStatic
    @Composable
    fun content(): Unit? = Unit
}
