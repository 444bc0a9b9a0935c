/*
 * Immutable event holding a primitive long duration, so it cannot be null.
 */
package app.events;

public final class DurationEvent {

    public final long duration;

    public DurationEvent(long duration) {
        this.duration = duration;
    }
}
