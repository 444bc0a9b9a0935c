package app.events;

/**
 * Sends the 3-D Secure challenge result of an order (first the order id, second its category, third the transaction status); answered sticky with OrderLoaded or BillingFailure.
 */
public final class ChallengeSubmitEvent {

    public final Long first;

    public final String second;

    public final String third;

    public ChallengeSubmitEvent(Long first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
