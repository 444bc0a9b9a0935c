package app.events;

/** Orders a vehicle's tickets through the payment provider (TicketEventHandler): plate, renavam, owner's document, state. */
public final class ProviderTicketsOrderEvent {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;

    public ProviderTicketsOrderEvent(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
