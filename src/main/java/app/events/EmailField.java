package app.events;

/** Two values for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class EmailField {
    public final String first;
    public final String second;

    public EmailField(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
