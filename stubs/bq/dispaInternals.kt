// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package bq

import android.content.Context

/** A component made from the application's context alone; it keeps the context. */
class i_2(@JvmField val context: Context)
