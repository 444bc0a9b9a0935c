// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.ui2

import android.view.ViewGroup

/** The sizes of an extended floating button, expanded and collapsed. */
interface RatingFieldState {
    fun getWidth(): Int
    fun getHeight(): Int
    fun getCollapsedWidth(): Int
    fun getCollapsedHeight(): Int
    fun createLayoutParams(): ViewGroup.LayoutParams
}
