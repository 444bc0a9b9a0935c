// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.callbacks

import android.os.Bundle

/** Logs a crash reporter event to analytics. */
interface CallbackHolder {
    fun logAnalyticsEvent(params: Bundle?)
}
