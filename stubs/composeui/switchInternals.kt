// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package composeui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset

/** Whether a context menu is open, and where. */
class ContextMenuState {
    var openAt: Offset? = null
}

object ContextMenuGesturesKt {
    /** A right click at [offset] opens the menu there. */
    @JvmStatic
    fun a(state: ContextMenuState, offset: Offset) {
        state.openAt = offset
    }
}

/** The context menu of a text field; [close] takes it off the screen. */
class BasicTextContextMenuProvider {
    var open: Boolean = false

    fun close() {
        open = false
    }
}

object BasicTextContextMenuProviderKt {
    /** When the text leaves the composition, its menu closes. */
    @JvmStatic
    fun c(provider: BasicTextContextMenuProvider, scope: DisposableEffectScope): DisposableEffectResult =
        scope.onDispose { provider.close() }
}

/** A node that takes content dropped on it; this stand-in takes none. */
class ReceiveContentNode {
    companion object {
        /** Whether the node took what [event] drops on it. */
        @JvmStatic
        fun a(node: ReceiveContentNode, event: DragAndDropEvent): Boolean = false
    }
}

/** Watches which states a scope reads; here it only keeps them. */
class SnapshotStateObserver {
    val reads: MutableSet<Any?> = LinkedHashSet()

    companion object {
        /** A read of [state] by the scope being observed. */
        @JvmStatic
        fun c(observer: SnapshotStateObserver, state: Any?) {
            observer.reads.add(state)
        }
    }
}
