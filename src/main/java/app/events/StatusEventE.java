package app.events;

import ui.shimmer.BuilderBase;

/**
 * Status comes from the caller; BuilderBase keeps it.
 */
public final class StatusEventE extends BuilderBase {
    public StatusEventE(Object sender, int status) {
        super(sender, status);
    }
}
