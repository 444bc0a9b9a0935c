package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrderRequest;

/**
 * Asks to create a monthly parking order (ApiEventSubscriber); answered with
 * MonthlyOrderCreateSuccessEvent or MonthlyOrderCreateErrorEvent.
 */
public final class MonthlyOrderCreateRequestEvent {

    public final MonthlyParkingOrderRequest request;

    public MonthlyOrderCreateRequestEvent(MonthlyParkingOrderRequest request) {
        this.request = request;
    }
}
