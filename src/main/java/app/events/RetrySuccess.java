package app.events;


/**
 * Posted when the request event's call succeeds.
 */
public final class RetrySuccess extends ResultBase {

    public RetrySuccess(Object request, int code) {
        super(request, code);
    }
}
