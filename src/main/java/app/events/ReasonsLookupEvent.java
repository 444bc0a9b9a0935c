package app.events;

/** One value for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class ReasonsLookupEvent {
    public final String value;

    public ReasonsLookupEvent(String value) {
        this.value = value;
    }
}
