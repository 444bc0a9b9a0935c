package events;

/**
 * Asks for the versions of a vehicle model in one model year (VehicleEventHandler); answered with
 * VehicleVersionsLoadedEvent or VersionsLoadErrorEvent.
 */
public final class LoadInfoRequest {
    public final String brandId;
    public final String modelId;
    public final Integer year;

    public LoadInfoRequest(String brandId, String modelId, Integer year) {
        this.brandId = brandId;
        this.modelId = modelId;
        this.year = year;
    }
}
