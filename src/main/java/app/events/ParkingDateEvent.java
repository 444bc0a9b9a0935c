package app.events;

/** Asks for a garage's detail (ApiEventHandler2, ParkingApi.getParkingDetail). */
public final class ParkingDateEvent {
    public final Long parkingId;

    public ParkingDateEvent(Long parkingId) {
        this.parkingId = parkingId;
    }
}
