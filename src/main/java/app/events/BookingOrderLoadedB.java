/*
 * Same shape as BookingOrderLoaded, except that the sender must be a BookingOrderQuery; status is
 * always 2.
 */
package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingOrder;

public final class BookingOrderLoadedB extends ResultBase {
    public final BookingOrder order;

    public BookingOrderLoadedB(BookingOrderQuery sender, BookingOrder order) {
        super(sender, 2);
        this.order = order;
    }
}
