package app.events;

/** Two values for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class PairLookupEvent {
    public final String first;
    public final String second;

    public PairLookupEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
