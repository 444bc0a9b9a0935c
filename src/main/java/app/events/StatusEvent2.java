package app.events;

import ui.shimmer.BuilderBase;

/**
 * The caller chooses the status; it is passed to BuilderBase as given.
 */
public final class StatusEvent2 extends BuilderBase {
    public StatusEvent2(Object sender, int status) {
        super(sender, status);
    }
}
