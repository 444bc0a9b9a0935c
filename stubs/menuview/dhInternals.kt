// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package menuview

import android.view.Menu

/** A menu; [getRootMenu] is the menu a submenu belongs to (itself for a root menu). */
abstract class MenuBuilder : Menu {
    open fun getRootMenu(): MenuBuilder? = this
}

/** Told when a menu's panel opens or closes ([onMenuPanelChanged]) and before a menu shows ([onMenuPrepared]). */
interface MenuCallback {
    fun onMenuPanelChanged(menu: MenuBuilder, isExpanded: Boolean)
    fun onMenuPrepared(menu: MenuBuilder): Boolean
}
