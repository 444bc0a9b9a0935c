package app.events;

import ui.shimmer.BuilderBase;

public final class NotifyResult extends BuilderBase {

    /**
     * Holds only a host and code, and the caller chooses the code.
     */
    public NotifyResult(Object host, int code) {
        super(host, code);
    }
}
