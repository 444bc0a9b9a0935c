package app.events;

import ui.shimmer.BuilderBase;

/**
 * Status comes from the caller; this adds nothing beyond BuilderBase.
 */
public final class StatusEventD extends BuilderBase {
    public StatusEventD(Object sender, int status) {
        super(sender, status);
    }
}
