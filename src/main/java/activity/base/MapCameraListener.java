package activity.base;

import com.google.android.gms.maps.GoogleMap;

/**
 * The cluster map's camera settling (kind 0): the clusters are worked out again for the new view,
 * the zoom is kept, and the first time the camera settles the pins are loaded.
 */
public final class MapCameraListener implements GoogleMap.OnCameraIdleListener {
    public final ClusterMapActivity activity;
    public final int kind;

    public MapCameraListener(ClusterMapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCameraIdle() {
        if (activity.map == null) {
            return;
        }
        activity.zoomLevel = activity.map.getCameraPosition().zoom;
        if (activity.clusterManager != null) {
            activity.clusterManager.onCameraIdle();
        }
        if (!activity.pinsFetched) {
            activity.mapReady(false);
        }
    }
}
