package app.events;

import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class OrderReferenceLoaded extends BuilderBase {

    public OrderReferenceLoaded(Object request, int code) {
        super(request, code);
    }
}
