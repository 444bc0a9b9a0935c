package app.events;

import base.ErrorEvent;
import network.ApiResponse;

/**
 * Passes the source, response and error to ErrorEvent without changing them.
 */
public final class TimeoutFailureEvent extends ErrorEvent {

    public TimeoutFailureEvent(Object source, ApiResponse response, Throwable error) {
        super(source, response, error);
    }

}
