package events;

/**
 * Asks for the model years of a vehicle model (VehicleEventHandler); answered with
 * VehiclesLoadedEvent or VehiclesLoadErrorEvent.
 */
public final class LoadYearsRequest {
    public final String brandId;
    public final String modelId;

    public LoadYearsRequest(String brandId, String modelId) {
        this.brandId = brandId;
        this.modelId = modelId;
    }
}
