package app.events;

/**
 * Asks for the user's monthly parking subscriptions, of one garage or (null) all
 * (ApiEventSubscriber); answered with ListSuccess or FailureEvent.
 */
public final class SubscriptionsEvent {
    public final Long value;

    public SubscriptionsEvent(Long value) {
        this.value = value;
    }
}
