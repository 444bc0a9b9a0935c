package app.events;

/**
 * Asks for the status of a debits order still being processed (TicketEventHandler); answered with
 * OrderUpdatedEvent or VehicleCheckErrorEvent.
 */
public final class ProcessingRequestEvent {

    public final String first;
    public final Long second;

    public ProcessingRequestEvent(String first, Long second) {
        this.first = first;
        this.second = second;
    }
}
