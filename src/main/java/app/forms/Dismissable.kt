package app.forms

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/** A piece of a form screen that the user can dismiss; [Content] draws it while it is shown. */
abstract class Dismissable {
    @Composable
    abstract fun Content()

    companion object {
        /** The content inside an animated visibility (it fades and slides with it). */
        @JvmStatic
        @Composable
        fun animatedContent(dismissable: Dismissable, scope: AnimatedVisibilityScope): Unit? {
            dismissable.Content()
            return Unit
        }
    }
}
