// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package parcels

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

object ParcelWriter {
    @JvmStatic
    fun write(parcel: Parcel, value: Any?) {
        when (value) {
            null -> parcel.writeInt(0)
            is Bundle -> { parcel.writeInt(1); parcel.writeBundle(value) }
            is Parcelable -> { parcel.writeInt(1); value.writeToParcel(parcel, 0) }
            else -> throw UnsupportedOperationException("library internal")
        }
    }
}
