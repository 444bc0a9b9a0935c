package app.events;

/**
 * A request that ApiCallback answers (kinds 3 to 17, on the bus of a ParkingContext or PaymentContext).
 */
public final class PaymentMethodRemoveRequest {
}
