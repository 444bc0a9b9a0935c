package app.events;

/** One value for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class ModifyEvent {
    public final String value;

    public ModifyEvent(String value) {
        this.value = value;
    }
}
