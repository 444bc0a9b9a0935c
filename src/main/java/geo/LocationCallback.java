package geo;

import android.location.Location;

/** Receives the location that was asked of location.LocationClient; null when none could be had. */
public interface LocationCallback {
    void onLocationChanged(Location location);
}
