package app.events;

/** The server took note of a RequiredDocumentsRequestEvent; the screens refresh their debts. */
public final class DebitsAcknowledgedEvent {
    public final RequiredDocumentsRequestEvent request;

    public DebitsAcknowledgedEvent(RequiredDocumentsRequestEvent request) {
        this.request = request;
    }
}
