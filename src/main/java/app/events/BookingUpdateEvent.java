package app.events;

import java.util.Map;

/**
 * Asks to change a booking's fields (ServiceEventHandler, BookingApi.updateBooking); answered with
 * events.PurchaseSuccessEvent or BookingDetailFailure.
 */
public final class BookingUpdateEvent {
    public final Long bookingId;
    public final Map<String, String> body;

    public BookingUpdateEvent(Long bookingId, Map<String, String> body) {
        this.bookingId = bookingId;
        this.body = body;
    }
}
