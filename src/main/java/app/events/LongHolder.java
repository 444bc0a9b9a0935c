/*
 * Immutable wrapper around a boxed Long that may be null.
 */
package app.events;

public final class LongHolder {
    public final Long value;

    public LongHolder(Long value) {
        this.value = value;
    }
}
