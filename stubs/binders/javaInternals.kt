// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package binders

import android.os.IBinder
import android.os.IInterface

/** A wrapped object behind a binder. */
interface BitmapDescriptorBinder : IInterface

/** Turns a binder into the wrapped object it stands for. */
object ServiceCallback {
    private const val DESCRIPTOR = "binders.BitmapDescriptorBinder"

    /** Null for a null binder; the local object when it lives in this process; else a proxy of [binder]. */
    @JvmStatic
    fun asInterface(binder: IBinder?): BitmapDescriptorBinder? {
        if (binder == null) return null
        val local = binder.queryLocalInterface(DESCRIPTOR)
        if (local is BitmapDescriptorBinder) return local
        return object : BitmapDescriptorBinder {
            override fun asBinder(): IBinder = binder
        }
    }
}
