// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.ui.lambdas

import com.google.android.gms.maps.model.Marker

/** A marker drawn on the map, through which the composition updates it. */
class r1(@JvmField val b: Marker)
