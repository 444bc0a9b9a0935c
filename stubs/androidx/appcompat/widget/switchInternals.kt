// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package androidx.appcompat.widget

import android.view.MenuItem

interface k2_2 {
    fun l(menu: menus.MenuModel?, item: MenuItem?)
    fun p(menu: menus.MenuModel?, item: menus.MenuEntry?)
}
