/*
 * Pairs a list of Booked entries with the RequestTag given at construction; both are stored
 * exactly as passed.
 */
package app.events;

import br.com.dormerix.zonaazul.model.booking.Booked;

import java.util.List;

public final class BookingsEvent {
    public final RequestTag tag;
    public final List<Booked> bookings;

    public BookingsEvent(RequestTag tag, List<Booked> bookings) {
        this.tag = tag;
        this.bookings = bookings;
    }
}
