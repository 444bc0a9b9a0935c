package app.events;

/**
 * Asks for a list of entries; answered with ListEventB.
 */
public final class EntriesRequest {
}
