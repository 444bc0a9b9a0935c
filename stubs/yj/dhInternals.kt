// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package yj

import android.os.WorkSource

/** A current-location request: max update age [a], granularity [b], priority [c], duration [d], bypass [e], throttle behavior [f], package tag [g], work source [h]. */
class a_2(
    @JvmField val a: Long, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Long,
    @JvmField val e: Boolean, @JvmField val f: Int, @JvmField val g: String?, @JvmField val h: WorkSource
)

/** Location priority checks. */
object g_2 {
    /** Fails unless the priority is one of the four location priorities. */
    @JvmStatic
    fun a(priority: Int) {
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            throw IllegalArgumentException("priority " + priority + " must be a Priority.PRIORITY_* constant")
        }
    }
}
