// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.navcompose

import android.content.Context
import android.os.Bundle
import app.nav.EntryState

/** The saved back stacks of a navigation controller. */
class ControllerState {
    @JvmField
    var navigatorState: Bundle? = null
    @JvmField
    var backStack: Array<Bundle>? = null
    @JvmField
    val backStackMap: MutableMap<Int, String?> = LinkedHashMap()
    @JvmField
    val backStackStates: LinkedHashMap<String, ArrayDeque<EntryState>> = LinkedHashMap()
}

class NavigationController(@JvmField val context: Context) {
    @JvmField
    val impl = ControllerState()
    @JvmField
    var deepLinkHandled: Boolean = false
}

object NavControllerFactory {
    @JvmStatic
    fun create(context: Context): NavigationController = NavigationController(context)
}
