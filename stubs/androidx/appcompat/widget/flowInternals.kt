// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package androidx.appcompat.widget

import android.os.Bundle

/** Receives a message posted to a session: its id, extras and two texts. */
interface l1_2 {
    fun onPostMessage(i: Long, bundle: Bundle?, str: String?, str2: String?)
}
