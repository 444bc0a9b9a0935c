// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package rp

import com.google.android.gms.maps.GoogleMap

/** A marker collection of a marker manager ([b]): its markers [a] and the listeners for their window clicks [c], drags [d] and clicks [e]. */
class a_2(@JvmField val b: Any) {
    @JvmField val a: MutableSet<Any?> = HashSet()
    @JvmField var c: GoogleMap.OnInfoWindowClickListener? = null
    @JvmField var d: GoogleMap.OnMarkerDragListener? = null
    @JvmField var e: GoogleMap.OnMarkerClickListener? = null
}
