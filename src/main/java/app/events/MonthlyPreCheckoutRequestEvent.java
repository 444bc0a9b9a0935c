package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutRequest;

/**
 * Asks for the pre-checkout of a monthly parking plan; answered with
 * MonthlyPreCheckoutSuccessEvent or MonthlyPreCheckoutErrorEvent.
 */
public final class MonthlyPreCheckoutRequestEvent {

    public final MonthlyParkingPreCheckoutRequest request;

    public MonthlyPreCheckoutRequestEvent(MonthlyParkingPreCheckoutRequest request) {
        this.request = request;
    }
}
