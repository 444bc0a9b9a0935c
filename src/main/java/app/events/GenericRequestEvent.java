package app.events;

import ui.shimmer.BuilderBase;

/**
 * The second BuilderBase argument comes from the caller, not a fixed value.
 */
public final class GenericRequestEvent extends BuilderBase {

    public GenericRequestEvent(Object source, int retries) {
        super(source, retries);
    }
}
