package app.events;

/** One value for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class LoadEvent {
    public final String value;

    public LoadEvent(String value) {
        this.value = value;
    }
}
