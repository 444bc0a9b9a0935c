/*
 * Immutable event holding one primitive long timestamp, never null.
 */
package app.events;

public final class TimestampEvent {

    public final long timestamp;

    public TimestampEvent(long timestamp) {
        this.timestamp = timestamp;
    }
}
