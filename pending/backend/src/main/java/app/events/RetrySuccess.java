package app.events;

import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class RetrySuccess extends BuilderBase {

    public RetrySuccess(Object request, int code) {
        super(request, code);
    }
}
