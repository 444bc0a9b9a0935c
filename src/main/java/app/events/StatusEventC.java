package app.events;

import ui.shimmer.BuilderBase;

/**
 * Status comes from the caller; this adds no fields.
 */
public final class StatusEventC extends BuilderBase {
    public StatusEventC(Object sender, int status) {
        super(sender, status);
    }
}
