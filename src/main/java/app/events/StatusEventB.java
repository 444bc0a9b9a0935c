package app.events;

import ui.shimmer.BuilderBase;

/**
 * The status is chosen by the caller and passed to BuilderBase.
 */
public final class StatusEventB extends BuilderBase {
    public StatusEventB(Object sender, int status) {
        super(sender, status);
    }
}
