package app.events;

/** One value for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class TransferEvent {
    public final String value;

    public TransferEvent(String value) {
        this.value = value;
    }
}
