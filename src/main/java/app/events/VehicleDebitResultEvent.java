package app.events;

import common.ErrorEvent;

/** A dashboards request (VehicleDebitData) that failed. */
public final class VehicleDebitResultEvent extends ErrorEvent {

    public VehicleDebitResultEvent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
