package app.events;

/** One value for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class RemoveEvent {
    public final String value;

    public RemoveEvent(String value) {
        this.value = value;
    }
}
