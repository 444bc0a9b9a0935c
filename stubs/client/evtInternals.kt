// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package client

import android.os.Parcel
import android.os.Parcelable
import clientbase.BaseClient
import com.google.android.gms.internal.measurement.y_2

/** What a remote call's answer is for. */
class CallbackTarget

/** A connected client of a Play service. */
class ServiceClient : BaseClient()

/** The remote interface of a Play service. */
abstract class ServiceStub : y_2()

/** Writes values into a parcel the way the service reads them. */
object ParcelWriter {
    @JvmField val marker = 0x4F45

    /** A flag (1 present, 0 absent), then the value's own parcel form. */
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Any?) {
        if (value is Parcelable) {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }
}
