// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package callbacks

import com.google.android.gms.tasks.OnTokenCanceledListener

/** Cancels a pending remote call when its token is cancelled; the remote side holds the work. */
class v3_2(@JvmField val target: Any?, @JvmField val kind: Int) : OnTokenCanceledListener {
    override fun onCanceled() {}
}
