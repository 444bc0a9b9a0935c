// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package p0

import android.util.Range

/** The stream specs by use case ([a]) and the highest frame rate they allow ([b]). */
class j_2(@JvmField val a: Map<Any?, Any?>, @JvmField val b: Int)

/** A use case's camera config ([a]) and default config ([b]). */
class f_2(@JvmField val a: Any?, @JvmField val b: Any?)

/** Use case config steps of the camera. */
object g_2 {
    @JvmStatic
    fun v(useCases: ArrayList<*>, factory: task.t2_2, streamConfig: y.e0_2, frameRate: Range<*>): Map<Any?, Any?> =
        throw UnsupportedOperationException("library internal")

    /** Whether the use case needs a stream sharing step; none does here. */
    @JvmStatic
    fun z(useCase: f0.a2_2): Boolean = false
}
