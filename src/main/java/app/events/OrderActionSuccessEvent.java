package app.events;


/**
 * Posted when the request event's call succeeds.
 */
public final class OrderActionSuccessEvent extends ResultBase {

    public OrderActionSuccessEvent(Object request, int code) {
        super(request, code);
    }
}
