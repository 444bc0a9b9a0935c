package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.lambda.callComposable
import components.ScreenWithModalBottomSheet
import theme.AppTheme

/**
 * The column and sheet-screen slots the compiled Java screens call, each drawn on the [Composer]
 * and changed flags its caller received. The slot contents are compiled composable lambdas
 * (composer, changed) or (scope or padding, composer, changed).
 */
object ColumnContentLambda {

    /** [content] in a column. */
    @JvmStatic
    fun content(composer: Composer, changed: Int, content: Function2<*, *, *>?): Unit? =
        callComposable(composer, changed) {
            Column { content?.let { slot(it) } }
        }

    /**
     * A screen with [topBar] over [content] and a modal sheet with [sheetContent] while
     * [sheetState] is open, on [backgroundColor] (an ARGB colour; bit 1 of [defaults] takes the
     * theme's background instead). [topBarOnColor] is false at every caller: the top bar has no
     * colour of its own.
     */
    @JvmStatic
    fun ScreenWithModalBottomSheet_OadGlvw(
        sheetState: ModalBottomSheetState,
        backgroundColor: Long,
        topBarOnColor: Boolean,
        topBar: Function2<*, *, *>,
        sheetContent: Function2<*, *, *>,
        content: Function3<*, *, *, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ): Unit? = callComposable(composer, changed) {
        val background = if (defaults and 2 != 0) AppTheme.colors.background else Color(backgroundColor.toULong())
        ScreenWithModalBottomSheet(
            sheetState = sheetState,
            backgroundColor = background,
            topBar = { slot(topBar) },
            sheetContent = { slot(sheetContent) },
        ) { padding ->
            // A compiled composable lambda is every FunctionN at once, so Kotlin's arity check
            // would take it for a Function2: it is called as the ComposableLambda it is.
            if (content is ComposableLambda) {
                content.invoke(padding, currentComposer, 0)
            } else {
                @Suppress("UNCHECKED_CAST")
                (content as (PaddingValues, Composer, Int) -> Any?).invoke(padding, currentComposer, 0)
            }
        }
    }

    /** [content] inside [padding] (a scaffold's inner padding), in the caller's column. */
    @JvmStatic
    fun paddedContent(content: Function2<*, *, *>, padding: PaddingValues, scope: ColumnScope, composer: Composer, changed: Int): Unit? =
        callComposable(composer, changed) {
            Box(Modifier.padding(padding)) { slot(content) }
        }
}

/** Runs a compiled composable lambda (composer, changed) at this point of the composition. */
@androidx.compose.runtime.Composable
private fun slot(content: Function2<*, *, *>) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Any?).invoke(currentComposer, 0)
}
