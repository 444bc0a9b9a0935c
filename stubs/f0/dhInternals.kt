// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package f0

import android.util.Size

/** A camera use case: its config [g] and, once attached, its stream spec [h]. */
open class a2_2(@JvmField var g: task.q2_2) {
    @JvmField var h: Spec? = null

    /** A stream spec: resolution [a], dynamic range [c], implementation options [f]. */
    class Spec(@JvmField val a: Size, @JvmField val c: Any?, @JvmField val f: Any?)

    /** The use case's config merged for a camera; without extra config it is [g]. */
    open fun n(cameraInfo: l0.b0_2, extended: Any?, defaults: Any?): task.q2_2 = g
}
