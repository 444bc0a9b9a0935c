package app.events;

/** An event ApiEventHandler subscribes to without handling it: posting one throws. */
public final class UnsupportedEvent {
}
