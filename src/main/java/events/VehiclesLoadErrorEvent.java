package events;

import common.ErrorEvent;

/** A LoadYearsRequest that failed: the server's response, or the throwable of a call with no answer. */
public final class VehiclesLoadErrorEvent extends ErrorEvent {
    public VehiclesLoadErrorEvent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
