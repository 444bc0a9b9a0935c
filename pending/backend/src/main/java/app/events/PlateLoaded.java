package app.events;

import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class PlateLoaded extends BuilderBase {

    public PlateLoaded(Object request, int code) {
        super(request, code);
    }
}
