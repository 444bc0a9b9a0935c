package app.events;

/**
 * Asks for the 3-D Secure challenge of an order (first the order id, second its category); answered with ChallengeLoaded or ChallengeFailure.
 */
public final class ChallengeEvent {

    public final Long first;

    public final String second;

    public ChallengeEvent(Long first, String second) {
        this.first = first;
        this.second = second;
    }
}
