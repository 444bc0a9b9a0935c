package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * Posted when the request event's call fails: an HTTP error (response) or no answer (throwable).
 */
public final class RegisterVehicleErrorEvent extends ErrorEvent {

    public RegisterVehicleErrorEvent(Object request, Response response, Throwable throwable, String message, int code) {
        super(request, response, throwable, message, code);
    }
}
