// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package matching

import maps.MapMarker

/** Told of a marker's drag: start, each move, end. */
interface StringMatching {
    fun onMarkerDragStart(mapmarker: MapMarker)
    fun onMarkerDrag(mapmarker: MapMarker)
    fun onMarkerDragEnd(mapmarker: MapMarker)
}
