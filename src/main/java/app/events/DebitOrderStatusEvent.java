package app.events;

/** Asks for the status of a debts order (TicketEventHandler): category, order id, payment type. */
public final class DebitOrderStatusEvent {
    public final String first;
    public final Long second;
    public final String third;

    public DebitOrderStatusEvent(String first, Long second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
