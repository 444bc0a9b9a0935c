package app.events;

import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class ActionSuccessEvent extends BuilderBase {

    public ActionSuccessEvent(Object request, int code) {
        super(request, code);
    }
}
