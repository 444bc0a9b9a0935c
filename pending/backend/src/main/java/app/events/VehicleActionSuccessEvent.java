package app.events;

import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class VehicleActionSuccessEvent extends BuilderBase {

    public VehicleActionSuccessEvent(Object request, int code) {
        super(request, code);
    }
}
