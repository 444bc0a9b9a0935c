package app.events;

import common.ErrorEvent;
import network.ApiResponse;

public final class RetryableFailure extends ErrorEvent {

    /**
     * Also passes a message and code, unlike the three-argument failures here.
     */
    public RetryableFailure(Object event, ApiResponse response, Throwable throwable, String message, int code) {
        super(event, response, throwable, message, code);
    }
}
