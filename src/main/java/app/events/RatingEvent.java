package app.events;

/** The star count the user picked in the rating prompt of the web screen. */
public final class RatingEvent {
    public final int stars;

    public RatingEvent(int stars) {
        this.stars = stars;
    }
}
