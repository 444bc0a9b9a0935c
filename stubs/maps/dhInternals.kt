// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package maps

import com.google.android.gms.maps.model.LatLng

/** A marker of a map: its [getPosition]. */
open class MapMarker(private var position: LatLng) {
    fun getPosition(): LatLng = position
}
