package app.events;

/** One value for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class ReplaceReasonsEvent {
    public final String value;

    public ReplaceReasonsEvent(String value) {
        this.value = value;
    }
}
