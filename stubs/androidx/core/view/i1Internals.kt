// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package androidx.core.view

import android.content.Context

/** The network fetch of a container; does nothing. */
fun l1_2(context: Context, holder: Any?, callback: Any?): Runnable = Runnable {}
