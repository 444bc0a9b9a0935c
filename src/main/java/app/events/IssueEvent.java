package app.events;

/** One value for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class IssueEvent {
    public final String value;

    public IssueEvent(String value) {
        this.value = value;
    }
}
