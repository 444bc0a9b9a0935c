package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingLocalBody;

/**
 * Asks to register a parking place (ServiceEventHandler, BookingApi.createLocal); answered with BookingLocalLoaded or BookingLocalFailure.
 */
public final class LocalCreateEvent {
    public final BookingLocalBody body;

    public LocalCreateEvent(BookingLocalBody body) {
        this.body = body;
    }
}
