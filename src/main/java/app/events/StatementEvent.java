package app.events;

/** One value for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class StatementEvent {
    public final String value;

    public StatementEvent(String value) {
        this.value = value;
    }
}
