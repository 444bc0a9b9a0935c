package app.events;

/**
 * Looks up the parking places near a position or matching a text (OrderEventHandler,
 * ActivationApi.searchActivationAddress); answered with ActivationItemsLoaded or
 * ActivationItemsFailure.
 */
public final class ActivationItemsRequest {
    public final Double latitude;
    public final Double longitude;
    public final Float accuracy;
    public final String address;

    public ActivationItemsRequest(Double latitude, Double longitude, Float accuracy, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.address = address;
    }
}
