package app.events;

/**
 * Asks for a parking checkout; answered with ParkingCheckoutResult.
 */
public final class ParkingCheckoutHost {
}
