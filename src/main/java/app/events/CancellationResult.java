package app.events;


/**
 * Posted when the request event's call succeeds.
 */
public final class CancellationResult extends ResultBase {

    public CancellationResult(Object request, int code) {
        super(request, code);
    }
}
