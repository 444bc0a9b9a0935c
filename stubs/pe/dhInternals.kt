// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package pe

import android.view.View

/** The size of the button [b] in a state. */
open class f_2(@JvmField val b: Any?) {
    open fun getWidth(): Int = (b as? View)?.measuredWidth ?: 0
}
