package app.events;

/**
 * Asks for the invoices of a monthly parking subscription (its credential id)
 * (ApiEventSubscriber); answered with InvoicesLoaded or FailureEvent.
 */
public final class InvoicesEvent {
    public final Long value;

    public InvoicesEvent(Long value) {
        this.value = value;
    }
}
