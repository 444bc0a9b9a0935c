package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityBody;

/**
 * Asks for a booking's pre-checkout (ServiceEventHandler, BookingApi.createPreCheckout); answered with CheckoutLoaded or CheckoutFailure.
 */
public final class CheckoutBodyEvent {
    public final BookingAvailabilityBody body;

    public CheckoutBodyEvent(BookingAvailabilityBody body) {
        this.body = body;
    }
}
