package app.events;

/**
 * Asks for a garage's opening times (ServiceEventHandlerB); answered with PlateLoaded or PlateFailure.
 */
public final class PlateRequest {

    public final Long parkingId;

    public PlateRequest(Long parkingId) {
        this.parkingId = parkingId;
    }
}
