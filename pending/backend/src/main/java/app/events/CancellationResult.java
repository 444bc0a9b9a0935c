package app.events;

import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class CancellationResult extends BuilderBase {

    public CancellationResult(Object request, int code) {
        super(request, code);
    }
}
