package location;

import android.location.Location;

/** Posted on the event bus when a location fix arrives; location is null when the fix had none. */
public final class LocationReceivedEvent {

    public final Location location;

    public LocationReceivedEvent(Location location) {
        this.location = location;
    }
}
