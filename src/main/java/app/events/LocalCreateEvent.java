package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingLocalBody;

/**
 * Asks for a booking feature's page of places (ServiceEventHandler, BookingApi.createLocal); answered with BookingLocalLoaded or BookingLocalFailure.
 */
public final class LocalCreateEvent {
    public final BookingLocalBody body;

    public LocalCreateEvent(BookingLocalBody body) {
        this.body = body;
    }
}
