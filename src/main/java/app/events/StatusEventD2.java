package app.events;

import ui.shimmer.BuilderBase;

/**
 * Status comes from the caller, as in StatusEventD.
 */
public final class StatusEventD2 extends BuilderBase {
    public StatusEventD2(Object sender, int status) {
        super(sender, status);
    }
}
