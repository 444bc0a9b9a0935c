// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package functions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** A step along a context chain: kind 17 goes to the base context, kind 18 keeps only an Activity. */
class ContextStep(@JvmField val kind: Int) : (Context) -> Context? {
    override fun invoke(context: Context): Context? = when (kind) {
        17 -> (context as? ContextWrapper)?.baseContext
        18 -> context as? Activity
        else -> throw UnsupportedOperationException("library internal")
    }
}
