/*
 * Separate ErrorEvent type; its constructor hands source, Retrofit response and error straight up.
 */
package app.events;

import common.ErrorEvent;

public final class NetworkFailureEvent extends ErrorEvent {

    public NetworkFailureEvent(Object source, retrofit2.Response response, Throwable error) {
        super(source, response, error);
    }

}
