package app.events;


/**
 * Posted when the request event's call succeeds.
 */
public final class ActionSuccessEvent extends ResultBase {

    public ActionSuccessEvent(Object request, int code) {
        super(request, code);
    }
}
