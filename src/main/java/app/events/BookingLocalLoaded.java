/*
 * Answers a LocalCreateEvent with the BookingLocal the server returned, keeping the request beside
 * it for matching.
 */
package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingLocal;

public final class BookingLocalLoaded {
    public final LocalCreateEvent request;
    public final BookingLocal local;

    public BookingLocalLoaded(LocalCreateEvent request, BookingLocal local) {
        this.request = request;
        this.local = local;
    }
}
