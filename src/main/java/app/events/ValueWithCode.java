package app.events;

import ui.shimmer.BuilderBase;

/**
 * Pairs a value with an integer code, both passed straight to BuilderBase.
 */
public final class ValueWithCode extends BuilderBase {

    public ValueWithCode(Object value, int code) {
        super(value, code);
    }
}
