package app.events;

import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class DurationLoaded extends BuilderBase {

    public DurationLoaded(Object request, int code) {
        super(request, code);
    }
}
