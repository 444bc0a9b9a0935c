/*
 * Answers an AvailabilityCheckEvent with the availability the server returned, keeping the request
 * so the answer matches its body.
 */
package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingAvailability;

public final class AvailabilityLoaded {
    public final AvailabilityCheckEvent request;
    public final BookingAvailability availability;

    public AvailabilityLoaded(AvailabilityCheckEvent request, BookingAvailability availability) {
        this.request = request;
        this.availability = availability;
    }
}
