package common;

import retrofit2.Response;

/**
 * Base of the failure events that the API handlers post: the request event it answers, and either
 * the server's response (an HTTP error) or the throwable of a failed call (no connection, timeout).
 * Some failures add a message for the screen and a code.
 */
public class ErrorEvent {

    public final Object request;
    public final Response response;
    public final Throwable throwable;
    public final String message;
    public final int code;

    // The server's own explanation of a refusal, for the screens that show it whole (the fueling
    // error screen): its title, the title of the screen, whether trying again can help, the amount
    // it concerns and any further fields. The handler that reads the error body fills them.
    public String title;
    public String viewTitle;
    public Boolean recoverable;
    public Float amount;
    public java.util.Map<String, Object> extras;
    // Whether a screen has already shown this failure, and the UI state class it was reported
    // through (the fueling checkout keeps those of InlineError on its own screen).
    public boolean handled;
    public Class<?> source;

    public ErrorEvent(Object request, Response response, Throwable throwable) {
        this(request, response, throwable, null, 0);
    }

    public ErrorEvent(Object request, Response response, Throwable throwable, String message, int code) {
        this.request = request;
        this.response = response;
        this.throwable = throwable;
        this.message = message;
        this.code = code;
    }

    /** The request event this failure answers (the screens read it as target). */
    public Object getTarget() {
        return request;
    }
}
