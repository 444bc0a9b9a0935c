// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package mapsapi

import android.os.Parcel
import android.os.Parcelable

/** Writes parcelables into a call's parcel. */
object ParcelWriter {
    /** Writes 0 for a null [value], else 1 and the value. */
    @JvmStatic
    fun write(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
