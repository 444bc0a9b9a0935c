package app.events;

import ui.shimmer.BuilderBase;

public final class SessionRefreshResult extends BuilderBase {

    /**
     * Holds only a host and code, and the caller chooses the code.
     */
    public SessionRefreshResult(Object host, int code) {
        super(host, code);
    }
}
