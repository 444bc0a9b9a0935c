// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package helpers

import android.content.Context

/** A helper bound to a context; kind tells which. */
class ServiceHelper(@JvmField val context: Context?, @JvmField val kind: Int)
