package app.events;

import br.com.dormerix.zonaazul.model.BusinessCardBody;

/**
 * Asks for the gas stations that match the body (MonthlyParkingHandler); answered with
 * StationListResult or FailureEvent.
 */
public final class GasStationsRequestEvent {
    public final BusinessCardBody request;

    public GasStationsRequestEvent(BusinessCardBody request) {
        this.request = request;
    }
}
