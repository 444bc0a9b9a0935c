package app.events;

/**
 * Pays a monthly parking subscription (first, its credential id) with another payment method
 * (second, its id) (ApiEventSubscriber); answered with SubscriptionLoaded or FailureEvent.
 */
public final class PaymentChangeEvent {
    public final Long first;
    public final Long second;

    public PaymentChangeEvent(Long first, Long second) {
        this.first = first;
        this.second = second;
    }
}
