package app.events;


/**
 * Posted when the request event's call succeeds.
 */
public final class DurationLoaded extends ResultBase {

    public DurationLoaded(Object request, int code) {
        super(request, code);
    }
}
