/*
 * Carries the changes to one parking order as final fields, each set once in the constructor.
 */
package app.events;

import java.math.BigDecimal;

/**
 * Asks to change a parking order's plate, place, time or extra balance (ApiEventHandler2,
 * ParkingApi.editParking).
 */
public final class ParkingEditEvent {
    /**
     * Every field is a reference type, so any of them may be null; the constructor stores each
     * argument as given, without checks.
     */
    public final Long parkingOrderId;
    public final String plate;
    public final Float latitude;
    public final Integer duration;
    /**
     * BigDecimal keeps the amount exact, unlike a Float.
     */
    public final BigDecimal extraBalance;
    public final Float myLatitude;

    public ParkingEditEvent(Long parkingOrderId, String plate, Float latitude, Integer duration, BigDecimal extraBalance,
                            Float myLatitude) {
        this.parkingOrderId = parkingOrderId;
        this.plate = plate;
        this.latitude = latitude;
        this.duration = duration;
        this.extraBalance = extraBalance;
        this.myLatitude = myLatitude;
    }
}
