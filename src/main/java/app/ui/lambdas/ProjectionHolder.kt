package app.ui.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/**
 * A map's camera state: the position (kept here while no map is attached, else read from the map's
 * moves), whether the camera is moving, and the attached map. Writes take [lock].
 */
class ProjectionHolder(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    @JvmField
    val lock = Any()

    @JvmField
    val mapState: MutableState<GoogleMap?> = mutableStateOf(null)

    @JvmField
    val positionState: MutableState<CameraPosition> = mutableStateOf(position)

    @JvmField
    val isMoving: MutableState<Boolean> = mutableStateOf(false)

    companion object {
        /** Saves the camera position and restores a state at it. */
        @JvmStatic
        fun saver(): Saver<ProjectionHolder, CameraPosition> =
            Saver(save = { it.positionState.value }, restore = { ProjectionHolder(it) })
    }
}
