package app.events;

/**
 * Cancels a toll tag checkout of a category (key) by its id (ApiEventHandler3); answered with
 * SimpleEvent or TollTagFailure.
 */
public final class CancelCheckoutEvent {
    public final String key;
    public final Long id;

    public CancelCheckoutEvent(String key, Long id) {
        this.key = key;
        this.id = id;
    }
}
