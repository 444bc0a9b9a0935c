package app.events;

/** One value for an ActionApi call (ActionEventHandler); answered with ActionAnswerEvent or ActionFailureEvent. */
public final class PaymentLookupEvent {
    public final String value;

    public PaymentLookupEvent(String value) {
        this.value = value;
    }
}
