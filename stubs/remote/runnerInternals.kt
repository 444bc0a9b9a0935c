// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package remote

import android.os.Binder
import android.os.Parcel
import android.os.Parcelable
import clients.BaseClient
import com.google.android.gms.internal.measurement.y_2

/** An API of a remote service. */
class RemoteApi

open class RemoteClient(service: Any?) : BaseClient(service)

/** The options sent with a remote request. */
class RequestOptions : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}

/** The binder the remote service answers through; the answer completes [source]. */
class ResultBinder(@JvmField val kind: Int, @JvmField val source: Any?) : Binder()

/** The proxy of a remote service. */
class ServiceProxy : y_2()
