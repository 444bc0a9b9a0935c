package app.events;

import common.ErrorEvent;
import network.ApiResponse;

public final class LoginFailure extends ErrorEvent {

    /**
     * Forwards the triggering event, response and throwable unchanged to ErrorEvent.
     */
    public LoginFailure(Object event, ApiResponse response, Throwable throwable) {
        super(event, response, throwable);
    }
}
