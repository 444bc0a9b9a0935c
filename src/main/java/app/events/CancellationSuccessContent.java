package app.events;

/** Asks ParkingEventHandler to cancel the service; CancellationResult answers at once. */
public final class CancellationSuccessContent {
}
