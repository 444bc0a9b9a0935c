package app.events;

/** One value for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class UpdateEvent {
    public final String value;

    public UpdateEvent(String value) {
        this.value = value;
    }
}
