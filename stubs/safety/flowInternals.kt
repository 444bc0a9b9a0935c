// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package safety

import android.util.Log

/** Keeps failures of the events logger from reaching the app: the loggers it turned off, and the handler. */
object CrashGuard {
    @JvmField
    val disabled: MutableSet<Any?> = HashSet()

    @JvmStatic
    fun handle(e: Throwable, owner: Any?) {
        Log.w("CrashGuard", "events logger failed", e)
    }
}
