/*
 * Success event pairing a MonthlyOrderStatusRequestEvent with the MonthlyParkingOrder returned for
 * it.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;

/**
 * The order answering a MonthlyOrderStatusRequestEvent.
 */
public final class MonthlyOrderStatusSuccessEvent extends ResultBase {

    public final MonthlyParkingOrder result;

    public MonthlyOrderStatusSuccessEvent(MonthlyOrderStatusRequestEvent request, MonthlyParkingOrder result) {
        // Fixed code 2, as in the other success results here.
        super(request, 2);
        this.result = result;
    }
}
