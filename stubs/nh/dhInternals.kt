// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package nh

import android.view.ViewGroup

/** A size of an extended floating action button: [a] the padding, [getWidth]/[getHeight], [p] its layout params, [q] the end padding. */
interface b_2<T> {
    fun a(): Int
    fun getWidth(): Int
    fun getHeight(): Int
    fun p(): ViewGroup.LayoutParams
    fun q(): Int
}
