// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.android.gms.internal.measurement

import android.os.Binder
import android.os.IBinder
import android.os.Parcel

/** A binder proxy: the remote binder and its interface token. */
abstract class y_2() {
    @JvmField
    var e: IBinder = Binder()
    @JvmField
    var f: String = ""

    /** A proxy for [binder] with the interface token [descriptor]. */
    constructor(binder: IBinder, descriptor: String, kind: Int) : this() {
        e = binder
        f = descriptor
    }

    /** The remote binder. */
    open fun asBinder(): IBinder = e

    /** Sends [data] to the remote service as call [code] and hands back its answer; [data] is recycled. */
    fun Q(data: Parcel, code: Int): Parcel {
        val reply = Parcel.obtain()
        try {
            e.transact(code, data, reply, 0)
            reply.readException()
        } catch (ex: RuntimeException) {
            reply.recycle()
            throw ex
        } finally {
            data.recycle()
        }
        return reply
    }

    fun S(): Parcel {
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(f)
        return parcel
    }

    /** A new parcel that holds the interface token, as [S]. */
    fun N(): Parcel = S()

    /** Sends [data] to the remote service as call [code], waits for its answer and recycles both. */
    fun O(data: Parcel, code: Int) {
        val reply = Parcel.obtain()
        try {
            e.transact(code, data, reply, 0)
            reply.readException()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}
