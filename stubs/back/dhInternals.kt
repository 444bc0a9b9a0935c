// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package back

import androidx.activity.BackEventCompat

/** Takes a whole back gesture: its start, progress, cancel and the final press. */
interface BackGestureHandler {
    fun onBackStarted()
    fun onBackProgressed(backEvent: BackEventCompat)
    fun onBackCancelled()
    fun onBackPressed()
}
