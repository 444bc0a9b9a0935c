package app.events;

import common.ErrorEvent;
import network.ApiResponse;

public final class CheckoutFailure extends ErrorEvent {

    /**
     * Forwards the triggering event, response and throwable unchanged to ErrorEvent.
     */
    public CheckoutFailure(Object event, ApiResponse response, Throwable throwable) {
        super(event, response, throwable);
    }
}
