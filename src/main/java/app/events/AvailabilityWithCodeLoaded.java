package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingAvailability;

/** The answer to a DiscountVerifyEvent; empty is true when the server answered 204 (no content). */
public final class AvailabilityWithCodeLoaded {
    public final DiscountVerifyEvent request;
    public final BookingAvailability availability;
    public final boolean empty;

    public AvailabilityWithCodeLoaded(DiscountVerifyEvent request, BookingAvailability availability, boolean empty) {
        this.request = request;
        this.availability = availability;
        this.empty = empty;
    }
}
