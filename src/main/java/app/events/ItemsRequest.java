package app.events;

/**
 * Asks for a list of items; answered with ItemsLoaded or ListLoaded.
 */
public final class ItemsRequest {
}
