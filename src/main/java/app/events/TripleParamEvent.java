package app.events;

/** Three values for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class TripleParamEvent {
    public final String first;
    public final String second;
    public final String third;

    public TripleParamEvent(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
