package app.events;


/**
 * Posted when the request event's call succeeds.
 */
public final class TimestampLoaded extends ResultBase {

    public TimestampLoaded(Object request, int code) {
        super(request, code);
    }
}
