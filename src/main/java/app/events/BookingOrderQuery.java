package app.events;

/**
 * Asks for a booking order; answered with BookingOrderLoadedB.
 */
public final class BookingOrderQuery {
}
