package app.events;

/**
 * Asks for the status of an order of a category (key) by its id (ApiEventHandler3); answered with
 * FetchOrderResultEvent or TollTagFailure.
 */
public final class GetOrderStatusEvent {
    public final String key;
    public final Long id;

    public GetOrderStatusEvent(String key, Long id) {
        this.key = key;
        this.id = id;
    }
}
