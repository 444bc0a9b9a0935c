package app.events;

/**
 * Asks for the regularizations of a plate (PaymentEventSubscriber); answered with RegularizationLoaded or SessionFailureEvent.
 */
public final class GetRegularizationsEvent {

    public final String value;

    public GetRegularizationsEvent(String value) {
        this.value = value;
    }
}
