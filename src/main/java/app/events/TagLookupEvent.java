package app.events;

/** One value for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class TagLookupEvent {
    public final String value;

    public TagLookupEvent(String value) {
        this.value = value;
    }
}
