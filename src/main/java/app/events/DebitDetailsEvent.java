package app.events;

/** Asks for one debt's details (TicketEventHandler): category and debt id. */
public final class DebitDetailsEvent {
    public final String first;
    public final Long second;

    public DebitDetailsEvent(String first, Long second) {
        this.first = first;
        this.second = second;
    }
}
