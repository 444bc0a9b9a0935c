package app.events;

import common.ErrorEvent;

/** An ActionEventHandler call that failed: the request posted, the error response or the cause. */
public final class ActionFailureEvent extends ErrorEvent {
    public ActionFailureEvent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
