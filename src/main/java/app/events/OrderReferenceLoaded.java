package app.events;


/**
 * Posted when the request event's call succeeds.
 */
public final class OrderReferenceLoaded extends ResultBase {

    public OrderReferenceLoaded(Object request, int code) {
        super(request, code);
    }
}
