package app.events;

/**
 * Asks to send an order's invoice again (ApiEventHandler3); answered with SimpleEvent or
 * TollTagFailure.
 */
public final class ResendInvoiceEvent {
    public final String key;
    public final Long id;

    public ResendInvoiceEvent(String key, Long id) {
        this.key = key;
        this.id = id;
    }
}
