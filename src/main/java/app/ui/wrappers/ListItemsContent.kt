/*
 * Builds one of two lazy list layouts from the same shared inputs, chosen by variant. Variant 0
 * gives a data header, three content items, a grid item and an h6_2 item. Any other value gives a
 * default header, one content item, a pair item, a MiscComposables item and an h6_2 item.
 */
package app.ui.wrappers

import app.screens.itemContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.h6_2
import androidx.compose.runtime.State
import app.screens.GridItemContent
import java.text.SimpleDateFormat
import qv.f0_2
import viewmodel.ActionRegistry

class ListItemsContent(private val width: Float, private val items: List<*>, private val actions: f0_2, private val listState: LazyListState, private val form: ActionRegistry, private val offset: Float, private val scrollOffset: State<*>, private val callback: Any, private val index: Int, private val variant: Int) : Function1<LazyListScope, kotlin.Unit> {
    override fun invoke (scope: LazyListScope) {
        when (variant) {
            0 -> {
                // callback is typed Any and must match the variant. Variant 0 needs a
                // SimpleDateFormat, which goes to the grid item; any other type makes this cast
                // throw ClassCastException.
                val format = callback as SimpleDateFormat
                scope.item(content = FirstComposableHolder.dataHeader)
                // These three items differ only in their trailing number: 2, 3 and 4.
                scope.item(content = itemContent(LazyItemContentLambda(width, items, actions, listState, form, offset, scrollOffset, 2)))
                scope.item(content = itemContent(LazyItemContentLambda(width, items, actions, listState, form, offset, scrollOffset, 3)))
                scope.item(content = itemContent(LazyItemContentLambda(width, items, actions, listState, form, offset, scrollOffset, 4)))
                scope.item(content = itemContent(GridItemContent(width, 1, scrollOffset, items, format, form)))
                // The second argument to h6_2 depends on the branch: 6 here and 7 in the other
                // one.
                scope.item(content = h6_2(index, 6))
            }
            else -> {
                // In every other variant, callback must be a no-argument function, which is passed
                // on to MiscComposables. Anything else makes the cast throw.
                val action = callback as () -> kotlin.Unit
                scope.item(content = FirstComposableHolder.defaultHeader)
                scope.item(content = itemContent(LazyItemContentLambda(width, items, actions, listState, form, offset, scrollOffset, 5)))
                scope.item(content = itemContent(LazyItemPairLambda(width, items, form, scrollOffset, 1)))
                scope.item(content = MiscComposables(0, offset, action))
                scope.item(content = h6_2(index, 7))
            }
        }
    }
}
