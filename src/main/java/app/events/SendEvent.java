package app.events;

/** One value for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class SendEvent {
    public final String value;

    public SendEvent(String value) {
        this.value = value;
    }
}
