/*
 * Immutable pair of a boxed Integer code, which may be null, and a message.
 */
package app.events;

public final class IntStringHolder {
    public final Integer code;
    public final String message;

    public IntStringHolder(Integer code, String message) {
        this.code = code;
        this.message = message;
    }
}
