/*
 * Immutable boxed Long, set once in the constructor; it may be null.
 */
package app.events;

public final class LongHolderB {
    public final Long value;

    public LongHolderB(Long value) {
        this.value = value;
    }
}
