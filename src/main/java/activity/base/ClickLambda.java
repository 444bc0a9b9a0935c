package activity.base;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

/**
 * Centres a cluster map on a location at a zoom level, on the UI thread: kind 1 moves the camera
 * at once, kind 2 animates it there. Does nothing while the map is not ready.
 */
public final class ClickLambda implements Runnable {
    public final ClusterMapActivity activity;
    public final Location location;
    public final float zoom;
    public final int kind;

    public ClickLambda(ClusterMapActivity activity, Location location, float zoom, int kind) {
        this.activity = activity;
        this.location = location;
        this.zoom = zoom;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.map == null || location == null) {
            return;
        }
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), zoom);
        if (kind == 2) {
            activity.map.animateCamera(update);
        } else {
            activity.map.moveCamera(update);
        }
    }
}
