/*
 * Success event pairing a MonthlyOrderCreateRequestEvent with the MonthlyParkingOrder created for
 * it.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;

/**
 * The order created for a MonthlyOrderCreateRequestEvent.
 */
public final class MonthlyOrderCreateSuccessEvent extends ResultBase {

    public final MonthlyParkingOrder result;

    public MonthlyOrderCreateSuccessEvent(MonthlyOrderCreateRequestEvent request, MonthlyParkingOrder result) {
        // Fixed code 2, as in the other success results here.
        super(request, 2);
        this.result = result;
    }
}
