package app.events;

/** Two values for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class CreateEvent {
    public final String first;
    public final String second;

    public CreateEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
