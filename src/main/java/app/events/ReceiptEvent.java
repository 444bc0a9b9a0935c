package app.events;

/**
 * Asks for the receipt of one history item (ReceiptEventHandler); answered with ReceiptLoaded or
 * ReceiptErrorEvent.
 */
public final class ReceiptEvent {

    public final Long id;

    public ReceiptEvent(Long id) {
        this.id = id;
    }
}
