package app.events;

/** One value for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class FindEvent {
    public final String value;

    public FindEvent(String value) {
        this.value = value;
    }
}
