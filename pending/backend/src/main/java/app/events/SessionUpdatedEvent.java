package app.events;

import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class SessionUpdatedEvent extends BuilderBase {

    public SessionUpdatedEvent(Object request, int code) {
        super(request, code);
    }
}
