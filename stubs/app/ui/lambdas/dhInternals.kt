// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.ui.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.maps.model.LatLng
import maps.MapMarker
import markers.MarkerDragPhase

/** The items of a map. */
class ItemList {
    @JvmField val items = ArrayList<Any?>()
}

/** An item of a map. */
interface ListItem

/** A marker's state: whether it is dragged, its position and its drag phase. */
class LatLngWrapper(position: LatLng?) {
    @JvmField val dragging: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val position: MutableState<LatLng?> = mutableStateOf(position)
    @JvmField val phase: MutableState<MarkerDragPhase> = mutableStateOf(MarkerDragPhase.END)
}

/**
 * An item shown by a [marker], with its marker [state]; [matchState] is the same marker under the name
 * the dispatcher's setters use, and [contentLambda] the composable content of its info window.
 */
class MatchedItem(@JvmField val marker: MapMarker, @JvmField val state: LatLngWrapper) : ListItem {
    @JvmField val matchState: MapMarker = marker
    @JvmField var contentLambda: Function3<*, *, *, *>? = null
}
