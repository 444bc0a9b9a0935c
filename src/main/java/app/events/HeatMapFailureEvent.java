/*
 * Passes the request, the HTTP response and the throwable unchanged to ErrorEvent, adding no
 * fields of its own.
 */
package app.events;

import common.ErrorEvent;

public final class HeatMapFailureEvent extends ErrorEvent {
    public HeatMapFailureEvent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
