/*
 * Holds a boxed Long id; ServiceEventHandler sends it to getBooking.
 */
package app.events;

public final class LongIdEvent {
    public final Long id;

    public LongIdEvent(Long id) {
        this.id = id;
    }
}
