/*
 * Camera-idle callback shared by the search map screen (mode 0) and a camera state sync object
 * (any other mode); the target is cast per mode, so it must match.
 */
package activity.base;

import br.com.dormerix.zonaazul.activity.SearchMapActivity;
import br.com.dormerix.zonaazul.utils.DelayUtils;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Objects;

import com.google.android.gms.maps.GoogleMap;

import mapstate.CameraStateSync;
import app.ui.lambdas.ProjectionHolder;

public final class MapCallbackDispatcher implements GoogleMap.OnCameraIdleListener {
    public final int mode;
    public final Object target;

    public MapCallbackDispatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // GoogleMap.OnCameraIdleListener
    public final void onCameraIdle() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                SearchMapActivity searchMapActivity = (SearchMapActivity) obj;
                // The search runs after 1000 ms when cameraMoveReason is 1 and after 1 ms
                // otherwise, and the returned handle is kept in delayedTask.
                searchMapActivity.delayedTask = DelayUtils.runDelayed(searchMapActivity, searchMapActivity.searchRunnable, searchMapActivity.cameraMoveReason == 1 ? 1000L : 1L, true);
                return;
            default:
                CameraStateSync cameraStateSync = (CameraStateSync) obj;
                // Movement is marked finished before the idle position is published, so anything
                // that reads the position sees isMoving already false.
                cameraStateSync.cameraState.isMoving.setValue(Boolean.FALSE);
                ProjectionHolder projectionHolder = cameraStateSync.cameraState;
                CameraPosition position = cameraStateSync.map.currentPosition();
                // A null position fails here with NullPointerException instead of being stored.
                Objects.requireNonNull(position);
                Objects.requireNonNull(projectionHolder);
                projectionHolder.positionState.setValue(position);
                return;
        }
    }
}
