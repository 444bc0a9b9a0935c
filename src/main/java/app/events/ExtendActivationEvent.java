/*
 * Holds the inputs of one activation extension as final fields that are set once. The ids are
 * boxed Longs, so any of them may be null.
 */
package app.events;

/** Asks ApiEventHandler to extend a parking activation (ApiService.extendActivationRequest); the fields go in this order. */
public final class ExtendActivationEvent {
    public final Long userId;
    public final Long addressPlateId;
    public final String zoneRegion;
    public final String addressName;
    public final String addressNumber;
    public final Long vehicleId;
    public final String clientPlate;
    public final String token;

    /**
     * Four neighbouring String parameters sit between the ids, and the compiler cannot catch two
     * of them swapped, such as addressName and addressNumber, so call sites must keep this exact
     * order.
     */
    public ExtendActivationEvent(Long userId, Long addressPlateId, String zoneRegion, String addressName, String addressNumber, Long vehicleId, String clientPlate, String token) {
        this.userId = userId;
        this.addressPlateId = addressPlateId;
        this.zoneRegion = zoneRegion;
        this.addressName = addressName;
        this.addressNumber = addressNumber;
        this.vehicleId = vehicleId;
        this.clientPlate = clientPlate;
        this.token = token;
    }
}
