// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package p6

import android.os.SystemClock

/** The uptime clock. */
class i_2 {
    fun a(): Long = SystemClock.elapsedRealtime()
}
