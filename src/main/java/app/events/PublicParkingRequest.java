package app.events;

/** Asks ParkingEventHandler for the public parking login of id; answered with PublicParkingLoaded or PublicParkingFailure. */
public final class PublicParkingRequest {
    public final Long id;

    public PublicParkingRequest(Long id) {
        this.id = id;
    }
}
