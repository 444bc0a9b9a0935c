package app.events;

/**
 * Asks for the user's next bookings (ServiceEventHandler, BookingApi.getNextBookings); answered
 * with BookingsEvent or NetworkFailureEvent.
 */
public final class RequestTag {
}
