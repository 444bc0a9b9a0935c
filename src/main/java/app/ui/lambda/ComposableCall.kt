package app.ui.lambda

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Runs composable [content] on the [composer] and [changed] flags that a compiled composable call
 * receives. The dispatch lambdas, whose invoke gets those two as plain arguments, call composables
 * through it.
 */
fun callComposable(composer: Composer, changed: Int, content: @Composable () -> Unit): Unit? {
    composableLambdaInstance(CALL_KEY, false, content).invoke(composer, changed)
    return Unit
}

private const val CALL_KEY = 1127624048

/** Runs a compiled composable lambda (composer, changed) [content] at this point of the composition; null draws nothing. */
@Composable
fun composeSlot(content: Function2<*, *, *>?) {
    @Suppress("UNCHECKED_CAST")
    (content as? (Composer, Int) -> Any?)?.invoke(currentComposer, 0)
}
