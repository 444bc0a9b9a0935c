package app.events;

/** An event ParkingEventHandler subscribes to without handling it: posting one throws. */
public final class TagInfoEvent {
}
