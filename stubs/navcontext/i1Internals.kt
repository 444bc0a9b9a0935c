// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package navcontext

import android.content.Context

/** The context a navigation graph reads its names from. */
class NavigationContext(@JvmField val context: Context)
