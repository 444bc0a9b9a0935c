package app.events;

/**
 * Asks for the vehicle types (TypesEventHandler); answered with TypesLoadedEvent or TypesErrorEvent.
 */
public final class TypesEvent {
}
