package app.events;

import common.ErrorEvent;

/** A failed ActivationOptionsRequest; message is set for the refusals the server explains. */
public final class ActivationOptionsFailure extends ErrorEvent {
    public ActivationOptionsFailure(Object request, retrofit2.Response response, Throwable throwable, String message, int code) {
        super(request, response, throwable, message, code);
    }
}
