package app.events;

import common.ErrorEvent;
import network.ApiResponse;

public final class ParkingFailure2 extends ErrorEvent {

    /**
     * Forwards the triggering event, response and throwable unchanged to ErrorEvent.
     */
    public ParkingFailure2(Object event, ApiResponse response, Throwable throwable) {
        super(event, response, throwable);
    }
}
