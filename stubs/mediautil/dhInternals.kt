// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package mediautil

import android.util.Log

/** The media log. */
object MediaLog {
    @JvmStatic
    fun e(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}
