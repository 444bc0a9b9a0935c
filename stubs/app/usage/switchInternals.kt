// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.usage

import app.prefs.PreferenceKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Stores the days on which something was used, one set of dates per key, and their count. */
class DailyUsageStore {
    fun dateString(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis))

    companion object {
        @JvmField
        val counterKey = PreferenceKey("usage-count")
    }
}
