// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package services

import android.os.Binder
import android.os.Parcel
import com.google.android.gms.internal.measurement.M
import com.google.android.gms.internal.measurement.y_2
import remote.RemoteClient
import tasks.LabsDebugKt

/** The client of the remote service. */
abstract class ClickLambda(service: Any?) : RemoteClient(service)

/** Parcel settings. */
object ParcelSupport {
    @JvmField val FLAG = 0
}

/** The binder a remote service answers through; the answer completes [completion]. */
class ResultCallbackBinder(@JvmField val completion: LabsDebugKt) : Binder()

/** The remote service's proxy. */
abstract class RemoteService : y_2() {
    /** Sends [data] to the remote service as call [code]; the answer comes back through the binder written in it. */
    fun U(data: Parcel, code: Int) = M(data, code)
}
