package app.events;

/** Two values for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class RangeEvent {
    public final String first;
    public final String second;

    public RangeEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
