package app.events;

/**
 * Renews a monthly parking subscription (its credential id) (ApiEventSubscriber); answered with
 * SubscriptionLoaded or FailureEvent.
 */
public final class RenewalEvent {
    public final Long value;

    public RenewalEvent(Long value) {
        this.value = value;
    }
}
