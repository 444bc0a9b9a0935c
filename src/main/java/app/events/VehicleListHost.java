package app.events;

/**
 * Asks for the user's vehicles; answered by VehicleListEvent or VehicleErrorEvent.
 */
public final class VehicleListHost {
}
