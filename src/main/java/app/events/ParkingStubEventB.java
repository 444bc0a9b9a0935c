package app.events;

/**
 * A parking request that ServiceEventHandlerB receives and does not serve.
 */
public final class ParkingStubEventB {
}
