// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package androidx.appcompat.widget

import android.animation.AnimatorListenerAdapter
import android.view.View

/** An animator listener for a view's animation (kind, direction); it adds nothing to the animation itself. */
class v2_2(private val view: View, private val kind: Int, private val forward: Boolean) : AnimatorListenerAdapter()
