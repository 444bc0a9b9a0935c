// Stand-in for the analytics service's hit queue, which is not part of the app: the app's records go
// straight to Logcat (app.dispatch.AnalyticsTracker, tag "Analytics"), so nothing waits to be sent.
package analytics

import android.util.Log

object Analytics {
    /** Sends the records still waiting; here there are none, so the request itself is logged. */
    @JvmStatic
    fun flush() {
        Log.i("Analytics", "flush")
    }
}
