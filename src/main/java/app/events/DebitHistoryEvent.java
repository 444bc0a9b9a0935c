package app.events;

/** Asks for the debts orders of a vehicle (its id) (TicketEventHandler). */
public final class DebitHistoryEvent {
    public final Long value;

    public DebitHistoryEvent(Long value) {
        this.value = value;
    }
}
