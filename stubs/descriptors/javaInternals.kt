// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package descriptors

import android.os.Parcel
import android.os.Parcelable

/** The parameters of a marker image sent to the map service. */
class BitmapDescriptorPayload : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}

/** A marker image made by the map service, held by its [binder]. */
class BitmapDescriptorWrapper(@JvmField val binder: binders.BitmapDescriptorBinder?)
