package app.events;

import ui.shimmer.BuilderBase;

public final class RefreshResult extends BuilderBase {

    /**
     * Holds only a host and code, and the caller chooses the code.
     */
    public RefreshResult(Object host, int code) {
        super(host, code);
    }
}
