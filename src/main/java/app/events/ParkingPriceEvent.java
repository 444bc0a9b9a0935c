package app.events;

/** Asks for a garage's price for a plate, place and coupon (ApiEventHandler2, ParkingApi.getPrice). */
public final class ParkingPriceEvent {
    public final Long parkingId;
    public final String plate;
    public final Float latitude;
    public final String couponCode;

    public ParkingPriceEvent(Long parkingId, String plate, Float latitude, String couponCode) {
        this.parkingId = parkingId;
        this.plate = plate;
        this.latitude = latitude;
        this.couponCode = couponCode;
    }
}
