// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package androidx.appcompat.app

import android.view.Window
import androidx.appcompat.widget.Toolbar

/** A toolbar action bar: its toolbar holder and the window callback its menu reports to. */
class b_2(@JvmField val a: Bar?, @JvmField val b: Window.Callback?) {
    class Bar(@JvmField val a: Toolbar)
}
