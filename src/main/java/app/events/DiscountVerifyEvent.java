package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityBody;

/**
 * Asks for a booking's availability with a discount code (ServiceEventHandler, BookingApi.verifyDiscount); answered with AvailabilityWithCodeLoaded or AvailabilityWithCodeFailure.
 */
public final class DiscountVerifyEvent {
    public final BookingAvailabilityBody body;

    public DiscountVerifyEvent(BookingAvailabilityBody body) {
        this.body = body;
    }
}
