package events;

import app.events.BookingUpdateEvent;
import br.com.dormerix.zonaazul.model.booking.BookedTicket;

/** Answer to a BookingUpdateEvent (the booking's plate changed): the updated ticket. */
public final class PurchaseSuccessEvent {
    public final BookingUpdateEvent key;
    public final BookedTicket ticket;

    public PurchaseSuccessEvent(BookingUpdateEvent key, BookedTicket ticket) {
        this.key = key;
        this.ticket = ticket;
    }
}
