package app.events;

/** Asks ApiEventHandler for one booking's detail (ApiService.getBookingDetail). */
public final class BookingIdEvent {
    public final Long bookingId;

    public BookingIdEvent(Long bookingId) {
        this.bookingId = bookingId;
    }
}
