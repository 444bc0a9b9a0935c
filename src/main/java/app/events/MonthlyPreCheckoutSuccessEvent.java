/*
 * Success event pairing a MonthlyPreCheckoutRequestEvent with the pre-checkout response returned
 * for it.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutResponse;

/**
 * The pre-checkout answering a MonthlyPreCheckoutRequestEvent.
 */
public final class MonthlyPreCheckoutSuccessEvent extends ResultBase {

    public final MonthlyParkingPreCheckoutResponse result;

    /**
     * Only a MonthlyPreCheckoutRequestEvent is accepted, so this answer cannot be tied to any
     * other request type; code 2 is fixed.
     */
    public MonthlyPreCheckoutSuccessEvent(MonthlyPreCheckoutRequestEvent request, MonthlyParkingPreCheckoutResponse result) {
        super(request, 2);
        this.result = result;
    }
}
