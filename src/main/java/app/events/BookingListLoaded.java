/*
 * Answers a BookingLocalRequest with the available places found, keeping the request so the list
 * can be matched to its query.
 */
package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;

import java.util.List;

public final class BookingListLoaded {
    public final BookingLocalRequest request;
    public final List<BookingAvailabilityItem> locals;

    public BookingListLoaded(BookingLocalRequest request, List<BookingAvailabilityItem> locals) {
        this.request = request;
        this.locals = locals;
    }
}
