// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package l0

import android.graphics.Rect
import android.util.Range
import android.util.Size

/** A camera's info: its id [d] and its sensor crop rectangle [e]. */
interface b0_2 {
    fun d(): String
    fun e(): Rect?
}

/** A camera config: option lookup [f]. */
interface v {
    fun f(key: Any?, default: Any?): Any?

    companion object {
        val l0_3: Any = "camerax.core.camera.useCaseConfigFactory"
    }
}

/** Stream spec defaults: [h] the unspecified frame rate. */
class k_2 {
    companion object {
        @JvmField val h: Range<Int> = Range(0, 0)
    }
}

/** A surface already attached to the camera. */
class e_2(
    @JvmField val a: Any?, @JvmField val b: Int, @JvmField val c: Size, @JvmField val d: Any?, @JvmField val e: Any?,
    @JvmField val f: Any?, @JvmField val g: Int, @JvmField val h: Range<*>, @JvmField val i: Boolean
)
