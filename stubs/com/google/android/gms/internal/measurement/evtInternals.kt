// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.android.gms.internal.measurement

import android.os.Bundle
import android.os.RemoteException
import listeners.ForwardingListener

/** The app's event listeners, as the measurement service holds them. */
class o1_2 {
    @JvmField val listeners = ArrayList<ForwardingListener>()

    fun f(listener: ForwardingListener) {
        listeners += listener
    }
}

/** The app's event interceptor, across the binder. */
interface u0_2 {
    @Throws(RemoteException::class)
    fun a(timestamp: Long, params: Bundle?, origin: String?, name: String?)
}
