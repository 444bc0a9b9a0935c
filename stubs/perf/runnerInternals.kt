// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package perf

import android.content.SharedPreferences

/** The performance monitor's settings store, opened on first use. */
class PerfPreferences {
    @JvmField var sharedPreferences: SharedPreferences? = null
}
