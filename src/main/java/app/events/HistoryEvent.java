package app.events;

/** One value for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class HistoryEvent {
    public final String value;

    public HistoryEvent(String value) {
        this.value = value;
    }
}
