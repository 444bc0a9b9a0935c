/*
 * Immutable request event wrapping one BookingLocalBody, fixed at construction and exposed as a
 * field.
 */
package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingLocalBody;

public final class BookingLocalRequest {

    public final BookingLocalBody body;

    public BookingLocalRequest(BookingLocalBody body) {
        this.body = body;
    }
}
