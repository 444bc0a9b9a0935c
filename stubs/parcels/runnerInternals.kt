// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package parcels

import android.os.Parcel
import android.os.Parcelable

object ParcelUtils {
    /** Writes 1 and [value], or 0 when there is none. */
    @JvmStatic fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
