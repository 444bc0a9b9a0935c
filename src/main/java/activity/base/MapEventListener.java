package activity.base;

import com.google.android.gms.maps.GoogleMap;

/**
 * The cluster map's camera starting to move (kind 1): when the user drags the map, the selected
 * card is let go and its panel slides out.
 */
public final class MapEventListener implements GoogleMap.OnCameraMoveStartedListener {
    public final ClusterMapActivity activity;
    public final GoogleMap map;
    public final int kind;

    public MapEventListener(ClusterMapActivity activity, GoogleMap map, int kind) {
        this.activity = activity;
        this.map = map;
        this.kind = kind;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            activity.resetSelection();
        }
    }
}
