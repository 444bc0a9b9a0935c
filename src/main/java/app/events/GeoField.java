package app.events;

/**
 * Asks the server to record where the user's vehicle is parked (VehicleEventHandler).
 */
public final class GeoField {

    public final Double latitude;

    public final Double longitude;

    public GeoField(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
