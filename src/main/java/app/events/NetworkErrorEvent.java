/*
 * Adds no state to ErrorEvent, so only its class distinguishes it from other error events.
 */
package app.events;

import common.ErrorEvent;

public final class NetworkErrorEvent extends ErrorEvent {

    public NetworkErrorEvent(Object source, retrofit2.Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
