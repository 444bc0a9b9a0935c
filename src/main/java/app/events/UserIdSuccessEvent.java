package app.events;


/**
 * Posted when the request event's call succeeds.
 */
public final class UserIdSuccessEvent extends ResultBase {

    public UserIdSuccessEvent(Object request, int code) {
        super(request, code);
    }
}
