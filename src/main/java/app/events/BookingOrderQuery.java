package app.events;

/**
 * Asks for a booking order (ServiceEventHandler, BookingApi.getOrder); answered with
 * BookingOrderLoadedB or BookingOrderLookupFailure.
 */
public final class BookingOrderQuery {
    public final Long orderId;

    public BookingOrderQuery(Long orderId) {
        this.orderId = orderId;
    }
}
