package app.events;

/** Two values for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class BatchEvent {
    public final String first;
    public final String second;

    public BatchEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
