package app.events;

/**
 * Cancels a monthly parking subscription (first, its credential id; null for the user's one) for
 * a reason (second, its key) (ApiEventSubscriber); answered with CancellationResultEvent or
 * TollTagFailure.
 */
public final class CancellationRequestId {
    public final Long first;
    public final String second;

    public CancellationRequestId() {
        this(null, null);
    }

    public CancellationRequestId(Long first, String second) {
        this.first = first;
        this.second = second;
    }
}
