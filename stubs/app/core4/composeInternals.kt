// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.core4

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/** Marker icons for the map. */
object w0_2 {
    /** The map's icon of [source]'s picture. */
    @JvmStatic
    fun b(source: bk.m): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(source.bitmap)
}
