/*
 * Final boxed Long field, assigned in the constructor; null is allowed.
 */
package app.events;

public final class LongHolderC {
    public final Long value;

    public LongHolderC(Long value) {
        this.value = value;
    }
}
