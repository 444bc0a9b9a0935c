package app.events;

import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class TimestampLoaded extends BuilderBase {

    public TimestampLoaded(Object request, int code) {
        super(request, code);
    }
}
