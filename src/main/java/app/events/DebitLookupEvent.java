package app.events;

/** Asks for one debt by its id (TicketEventHandler). */
public final class DebitLookupEvent {
    public final Long value;

    public DebitLookupEvent(Long value) {
        this.value = value;
    }
}
