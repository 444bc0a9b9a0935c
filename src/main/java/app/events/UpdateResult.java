package app.events;

import ui.shimmer.BuilderBase;

public final class UpdateResult extends BuilderBase {

    /**
     * Holds only a host and code, and the caller chooses the code.
     */
    public UpdateResult(Object host, int code) {
        super(host, code);
    }
}
