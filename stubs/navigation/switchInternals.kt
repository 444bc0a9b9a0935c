// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package navigation

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.view.menu.MenuPresenter

/** The adapter of a navigation menu: checks an item, with updates held back meanwhile. */
open class MenuItemListener {
    @JvmField
    var updateSuspended: Boolean = false

    open fun setCheckedItem(item: MenuItemImpl) {
        item.isChecked = true
    }
}

/** A navigation menu: performing an item hands on to the menu builder. */
class NavigationMenu(@JvmField val menu: MenuBuilder) {
    fun q(item: MenuItemImpl?, presenter: MenuPresenter, flags: Int): Boolean =
        item != null && menu.performItemAction(item, presenter, flags)
}

/** The presenter of a navigation menu: its menu (c), adapter (e) and update (d). */
abstract class NavigationMenuPresenter(@JvmField val c: NavigationMenu) : MenuPresenter {
    @JvmField
    var e: MenuItemListener? = null

    fun d() {
        updateMenuView(false)
    }
}
