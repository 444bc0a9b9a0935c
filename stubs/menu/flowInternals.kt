// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package menu

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

/** Told when an options menu opens and when one of its items is clicked. */
interface OptionsMenuCallback {
    fun onMenuOpened(menu: MenuBuilder?)

    fun onMenuItemClick(menu: MenuBuilder?, menuItem: MenuItem?): Boolean
}
