package app.events;

/** Asks for the installment options of a debt (TicketEventHandler). */
public final class InstallmentsEvent {
    public final Long value;

    public InstallmentsEvent(Long value) {
        this.value = value;
    }
}
