/*
 * Result for a BookingOrderRequest carrying its BookingOrder; the status passed to ResultBase is
 * always 2.
 */
package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingOrder;

public final class BookingOrderLoaded extends ResultBase {
    public final BookingOrder order;

    public BookingOrderLoaded(BookingOrderRequest sender, BookingOrder order) {
        super(sender, 2);
        this.order = order;
    }
}
