package app.events;

import common.ErrorEvent;

/** A failed ActivationCreateRequest; message is set for the refusals the server explains. */
public final class ActivationCreateFailure extends ErrorEvent {
    public ActivationCreateFailure(Object request, retrofit2.Response response, Throwable throwable, String message, int code) {
        super(request, response, throwable, message, code);
    }
}
