package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityBody;

/**
 * Asks for a place's availability for a booking (ServiceEventHandler, BookingApi.checkAvailability); answered with AvailabilityLoaded or AvailabilityFailure.
 */
public final class AvailabilityCheckEvent {
    public final BookingAvailabilityBody body;

    public AvailabilityCheckEvent(BookingAvailabilityBody body) {
        this.body = body;
    }
}
