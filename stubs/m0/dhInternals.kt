// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package m0

import android.graphics.Rect
import android.util.Size

/** Size helpers. */
object f_2 {
    @JvmStatic
    fun f(rect: Rect): Size = Size(rect.width(), rect.height())
}
