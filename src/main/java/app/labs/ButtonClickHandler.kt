package app.labs

import androidx.compose.runtime.Composable

/**
 * Composable lambda singleton of the labs screens that ComposeLambdaDispatcher 7 runs (its own
 * contents are not in the sources; nothing builds that dispatcher case). Unit? for the dispatcher.
 */
object ButtonClickHandler {
    @JvmStatic
    @Composable
    fun messageToastContent(): Unit? = Unit
}
