package app.events;

/** Asks for the receipt of a debts order (TicketEventHandler). */
public final class DebitReceiptEvent {
    public final Long value;

    public DebitReceiptEvent(Long value) {
        this.value = value;
    }
}
