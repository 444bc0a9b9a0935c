package app.events;


/**
 * Posted when the request event's call succeeds.
 */
public final class SessionUpdatedEvent extends ResultBase {

    public SessionUpdatedEvent(Object request, int code) {
        super(request, code);
    }
}
