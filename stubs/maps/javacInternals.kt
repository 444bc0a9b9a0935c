// Stand-in for library internals that no served package holds under these names (a map view kept
// in a Compose layout); only the members the first commit calls.
package maps

import androidx.lifecycle.Lifecycle
import callbacks.ComponentCallbacksListener
import com.google.android.gms.maps.MapView

/** What a map's view carries as its tag: its memory callbacks and its lifecycle. */
class MapViewTag(@JvmField val callbacks: ComponentCallbacksListener, @JvmField val lifecycle: MapLifecycleObserver)

/** Takes [mapView] through the lifecycle states, one step at a time; [currentState] is where it is. */
class MapLifecycleObserver(private val mapView: MapView) {
    @JvmField var currentState: Lifecycle.State = Lifecycle.State.INITIALIZED

    /** Moves the map up or down to [state]. */
    fun moveTo(state: Lifecycle.State) {
        while (currentState != state && currentState != Lifecycle.State.DESTROYED) {
            currentState = if (currentState < state) {
                when (currentState) {
                    Lifecycle.State.INITIALIZED -> { mapView.onCreate(null); Lifecycle.State.CREATED }
                    Lifecycle.State.CREATED -> { mapView.onStart(); Lifecycle.State.STARTED }
                    else -> { mapView.onResume(); Lifecycle.State.RESUMED }
                }
            } else {
                when (currentState) {
                    Lifecycle.State.RESUMED -> { mapView.onPause(); Lifecycle.State.STARTED }
                    Lifecycle.State.STARTED -> { mapView.onStop(); Lifecycle.State.CREATED }
                    Lifecycle.State.CREATED -> { mapView.onDestroy(); Lifecycle.State.DESTROYED }
                    else -> state
                }
            }
        }
    }
}
