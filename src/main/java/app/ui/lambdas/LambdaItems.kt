package app.ui.lambdas

import androidx.compose.runtime.Composable

/**
 * Composable lambda singletons that ComposeLambdaDispatcher 21 and 22 run (their own contents are
 * not in the sources; nothing builds those dispatcher cases). Unit? for the dispatcher.
 */
object LambdaItems {
    @JvmStatic
    @Composable
    fun content(): Unit? = Unit

    @JvmStatic
    @Composable
    fun secondaryContent(): Unit? = Unit
}
