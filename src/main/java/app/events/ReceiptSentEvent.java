package app.events;

/**
 * The statement e-mail was sent, answering a SendStatementEmailEvent.
 */
public final class ReceiptSentEvent extends ResultBase {

    public ReceiptSentEvent(SendStatementEmailEvent request) {
        super(request, 2);
    }
}
