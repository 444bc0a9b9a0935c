// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package androidx.appcompat.app

import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar

/** A toolbar action bar: its toolbar holder and the window callback its menu reports to. */
class b_2(@JvmField val a: Bar?, @JvmField val b: Callback?) {
    class Bar(@JvmField val a: Toolbar)

    /** The window's panel callbacks the menu reports to. */
    interface Callback {
        fun onPanelClosed(featureId: Int, menu: Menu?)

        fun onPreparePanel(featureId: Int, view: View?, menu: Menu?): Boolean

        fun onMenuOpened(featureId: Int, menu: Menu?): Boolean
    }
}
