/*
 * Primitive long, never null; ApiEventSubscriber looks up a subscription with it.
 */
package app.events;

public final class LongValueHolderB {
    public final long value;

    public LongValueHolderB(long value) {
        this.value = value;
    }
}
