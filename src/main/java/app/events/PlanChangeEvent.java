package app.events;

/**
 * Moves a monthly parking subscription (first, its credential id) to another plan (second, the
 * plan id) (ApiEventSubscriber); answered with SubscriptionLoaded or FailureEvent.
 */
public final class PlanChangeEvent {
    public final Long first;
    public final Long second;

    public PlanChangeEvent(Long first, Long second) {
        this.first = first;
        this.second = second;
    }
}
