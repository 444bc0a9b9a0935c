// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package composeui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Ref

/** The colours of a context menu. */
class ContextMenuColors

object ContextMenuUiKt {
    /** The body of a context menu's column; this stand-in draws nothing. */
    @JvmStatic
    fun a(modifier: Modifier, colors: ContextMenuColors, content: Function1<*, *>, composer: Composer, changed: Int): Any? = Unit
}

object LazyStaggeredGridDslKt {
    /** The column slots of a vertical staggered grid. */
    @JvmStatic
    fun d(padding: PaddingValues, cells: StaggeredGridCells, arrangement: Arrangement.Horizontal, density: Density, constraints: Constraints): Any? =
        throw UnsupportedOperationException("library internal")

    /** The row slots of a horizontal staggered grid. */
    @JvmStatic
    fun e(padding: PaddingValues, cells: StaggeredGridCells, arrangement: Arrangement.Vertical, density: Density, constraints: Constraints): Any? =
        throw UnsupportedOperationException("library internal")
}

/** The selection of a text field. */
class TextFieldSelectionState {
    companion object {
        /** A drag step of the selection handle; this stand-in moves nothing. */
        @JvmStatic
        fun e(start: Ref.LongRef, state: TextFieldSelectionState, current: Ref.LongRef, change: PointerInputChange, delta: Offset): Any? = Unit
    }
}

/** The scope the items of a lazy list are drawn in. */
class LazyItemScopeImpl

object LazyListItemProviderKt {
    /** The item provider of a lazy list. */
    @JvmStatic
    fun b(content: State<*>?, state: LazyListState?, scope: LazyItemScopeImpl?): Any? =
        throw UnsupportedOperationException("library internal")
}

object LazyLayoutPagerKt {
    /** The item provider of a pager. */
    @JvmStatic
    fun e(content: State<*>?, interval: State<*>?, pageCount: Function0<*>?): Any? =
        throw UnsupportedOperationException("library internal")
}

/** A node that brings a child into view. */
class BringIntoViewResponderNode {
    companion object {
        /** The area to bring into view; none here. */
        @JvmStatic
        fun a(node: BringIntoViewResponderNode?, coordinates: LayoutCoordinates?, area: Function0<*>?): Any? = null
    }
}

/** A position in the slot table. */
class Anchor

class SlotWriter

interface OperationErrorContext

object OperationKt {
    /** The position of an anchor, for an error message. */
    @JvmStatic
    fun a(anchor: Anchor?, writer: SlotWriter?, context: OperationErrorContext?): Any? =
        throw UnsupportedOperationException("library internal")
}

/** The waiters of a frame clock. */
class AwaiterQueue {
    class Awaiter

    companion object {
        /** Takes an awaiter off the queue when it is cancelled. */
        @JvmStatic
        fun a(awaiter: Awaiter?, queue: AwaiterQueue?, count: Ref.IntRef?): Any? = Unit
    }
}
