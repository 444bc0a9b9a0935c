package app.events;

/**
 * Cancels a monthly parking subscription (first, its credential id; null for the user's one) for
 * a reason (second, its key) with the complement the user wrote (ApiEventSubscriber); answered
 * with CancellationResultEvent or TollTagFailure.
 */
public final class CancellationRequestId {
    public final Long first;
    public final String second;
    public final String complement;

    public CancellationRequestId() {
        this(null, null, null);
    }

    public CancellationRequestId(Long first, String second, String complement) {
        this.first = first;
        this.second = second;
        this.complement = complement;
    }
}
