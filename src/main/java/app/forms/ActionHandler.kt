package app.forms

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/** A piece of a form screen that offers an action; [Content] draws it where it is shown. */
abstract class ActionHandler {
    @Composable
    abstract fun Content()

    companion object {
        /** The handler's content inside an animated visibility (it fades and slides with it). */
        @JvmStatic
        @Composable
        fun animatedContent(handler: ActionHandler, scope: AnimatedVisibilityScope): Unit? {
            handler.Content()
            return Unit
        }
    }
}
