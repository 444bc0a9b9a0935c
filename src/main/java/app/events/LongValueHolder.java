/*
 * Immutable wrapper around a primitive long, so it can never be null.
 */
package app.events;

public final class LongValueHolder {
    public final long value;

    public LongValueHolder(long value) {
        this.value = value;
    }
}
