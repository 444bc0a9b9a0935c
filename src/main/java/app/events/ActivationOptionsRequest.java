/*
 * Holds the eight values of one options lookup, fixed at construction. All of them are reference
 * types, so each may be null.
 */
package app.events;

/**
 * Asks for the parking options at a place before an activation (OrderEventHandler,
 * ActivationApi.prepareActivation); answered with ActivationOptionsLoaded or
 * ActivationOptionsFailure.
 */
public final class ActivationOptionsRequest {
    public final Double latitude;
    public final Double longitude;
    public final Long vehicleId;
    public final Float accuracy;
    public final String imei;
    public final String udid;
    public final String preferredWallet;
    public final String type;

    /**
     * Parameters follow field order. The last four are all Strings, so swapping two of them still
     * compiles; keep call sites in this exact order.
     */
    public ActivationOptionsRequest(Double latitude, Double longitude, Long vehicleId, Float accuracy, String imei,
                                    String udid, String preferredWallet, String type) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.vehicleId = vehicleId;
        this.accuracy = accuracy;
        this.imei = imei;
        this.udid = udid;
        this.preferredWallet = preferredWallet;
        this.type = type;
    }
}
