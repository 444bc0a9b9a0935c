// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package controls

import android.view.View

/** A player control button. */
class ControlButton(@JvmField val view: View)
