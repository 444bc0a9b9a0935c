// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package menus

import android.os.Handler
import android.os.Looper
import java.util.ArrayList

open class MenuModel

open class MenuEntry

class SubmenuInfo(@JvmField val menu: MenuModel?)

open class SubmenuPopup {
    @JvmField
    val hoverHandler = Handler(Looper.getMainLooper())
    @JvmField
    val showingMenus = ArrayList<SubmenuInfo>()
}
