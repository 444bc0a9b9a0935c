package app.events;


/**
 * Pairs a value with an integer code, both passed straight to ResultBase.
 */
public final class ValueWithCode extends ResultBase {

    public ValueWithCode(Object value, int code) {
        super(value, code);
    }
}
