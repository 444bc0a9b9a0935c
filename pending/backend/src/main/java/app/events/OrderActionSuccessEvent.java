package app.events;

import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class OrderActionSuccessEvent extends BuilderBase {

    public OrderActionSuccessEvent(Object request, int code) {
        super(request, code);
    }
}
