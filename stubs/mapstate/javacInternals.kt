// Stand-in for library internals that no served package holds under these names (a map kept in a
// Compose layout); only the members the first commit calls.
package mapstate

import app.ui.lambdas.ProjectionHolder
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition

/** The map as the camera sync reads it. */
class MapCamera(private val googleMap: GoogleMap) {
    /** Where the camera is now (null before the map has one). */
    fun currentPosition(): CameraPosition? = googleMap.cameraPosition
}

/** Keeps a map's camera state ([cameraState]) in step with the [map] it watches. */
class CameraStateSync(@JvmField val map: MapCamera, @JvmField val cameraState: ProjectionHolder)
