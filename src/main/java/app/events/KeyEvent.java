package app.events;

/** One value for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class KeyEvent {
    public final String value;

    public KeyEvent(String value) {
        this.value = value;
    }
}
