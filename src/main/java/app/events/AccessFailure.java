package app.events;

import common.ErrorEvent;
import network.ApiResponse;

public final class AccessFailure extends ErrorEvent {

    /**
     * Forwards the triggering event, response and throwable unchanged to ErrorEvent.
     */
    public AccessFailure(Object event, ApiResponse response, Throwable throwable) {
        super(event, response, throwable);
    }
}
