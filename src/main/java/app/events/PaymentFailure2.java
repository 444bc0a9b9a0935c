package app.events;

import common.ErrorEvent;
import network.ApiResponse;

public final class PaymentFailure2 extends ErrorEvent {

    /**
     * Forwards the event, response and throwable unchanged to ErrorEvent.
     */
    public PaymentFailure2(Object event, ApiResponse response, Throwable throwable) {
        super(event, response, throwable);
    }
}
