// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.android.gms.internal.measurement

import android.os.IBinder
import android.os.Parcel

/** Sends [data] to the remote service as call [code], one way, and recycles it. */
fun y_2.M(data: Parcel, code: Int) {
    try {
        e.transact(code, data, null, IBinder.FLAG_ONEWAY)
    } finally {
        data.recycle()
    }
}
