// Stand-in for library internals that no served package holds under these names (a map view's
// memory callbacks); only the members the first commit calls.
package callbacks

import android.content.ComponentCallbacks
import android.content.res.Configuration
import com.google.android.gms.maps.MapView

/** Passes low memory on to [mapView]. */
class ComponentCallbacksListener(private val mapView: MapView) : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {
        mapView.onLowMemory()
    }
}
