package app.events;

import br.com.dormerix.zonaazul.model.booking.BookedTicket;

public final class BookingDetailLoaded {
    public final BookingUpdateEvent request;
    public final BookedTicket ticket;

    public BookingDetailLoaded(BookingUpdateEvent request, BookedTicket ticket) {
        this.request = request;
        this.ticket = ticket;
    }
}
