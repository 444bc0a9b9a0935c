package geo;

import android.location.Location;

/** Receives the location that was asked of location.LocationClient; null when none could be had. */
public interface LocationCallback {
    void onLocationChanged(Location location);

    /** The name of the place the location was resolved to. */
    default void onLocationTitle(String title) {
    }

    /** The screen asks for the location again (its locate button). */
    default void onLocationRequested() {
    }

    /** No map can be shown for the location. */
    default void onMapUnavailable() {
    }
}
