// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package bk

import android.graphics.Bitmap

/** A marker icon given as a picture. */
class m(@JvmField val bitmap: Bitmap)
