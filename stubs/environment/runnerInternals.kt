// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package environment

import android.content.Context

/** The device facts an authentication check reads. */
class AuthEnvironment(@JvmField val context: Context)
