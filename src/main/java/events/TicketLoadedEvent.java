package events;

import app.events.LongIdEvent;
import br.com.dormerix.zonaazul.model.booking.BookedTicket;

/** Answer to a booked ticket request (LongIdEvent with the booking id): the loaded ticket. */
public final class TicketLoadedEvent {
    public final LongIdEvent target;
    public final BookedTicket ticket;

    public TicketLoadedEvent(LongIdEvent target, BookedTicket ticket) {
        this.target = target;
        this.ticket = ticket;
    }
}
