// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package clients

import android.content.Context

/** A client bound to a [context]'s service. */
class ContextBoundClient(@JvmField val context: Context, @JvmField val options: Any?)
