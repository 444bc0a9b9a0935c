package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingOrderBody;

/**
 * Asks to place a booking order (ServiceEventHandler, BookingApi.createOrder); answered with BookingOrderLoaded or BookingOrderFailure.
 */
public final class BookingOrderRequest {
    public final BookingOrderBody body;

    public BookingOrderRequest(BookingOrderBody body) {
        this.body = body;
    }
}
