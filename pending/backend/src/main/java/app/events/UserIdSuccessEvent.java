package app.events;

import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class UserIdSuccessEvent extends BuilderBase {

    public UserIdSuccessEvent(Object request, int code) {
        super(request, code);
    }
}
