package app.events;

/**
 * Asks ApiEventHandler to load the alerts again.
 */
public final class RefreshEvent {
}
