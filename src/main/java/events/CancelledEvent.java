package events;

import br.com.dormerix.zonaazul.model.booking.BookedTicket;

/** Answer to a CancelEvent: the cancelled ticket as the service returns it. */
public final class CancelledEvent {
    public final CancelEvent target;
    public final BookedTicket ticket;

    public CancelledEvent(CancelEvent target, BookedTicket ticket) {
        this.target = target;
        this.ticket = ticket;
    }
}
