package app.events;

import ui.shimmer.BuilderBase;

/**
 * The second BuilderBase argument comes from the caller, not a fixed value.
 */
public final class SimpleRequestEventC extends BuilderBase {

    public SimpleRequestEventC(Object source, int retries) {
        super(source, retries);
    }
}
