package app.events;

import ui.shimmer.BuilderBase;

/**
 * The caller chooses the second BuilderBase argument, while some other events fix it at 2.
 */
public final class SimpleRequestEvent extends BuilderBase {

    public SimpleRequestEvent(Object source, int retries) {
        super(source, retries);
    }
}
