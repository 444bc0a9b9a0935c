package app.events;

/**
 * Confirms the cancellation of a purchase (CancelPurchaseActivity); answered with CancelPurchaseResponse or CancelPurchaseError (both sticky).
 */
public final class CancelPurchaseRequest {
    public final Long orderId;

    public CancelPurchaseRequest(Long orderId) {
        this.orderId = orderId;
    }
}
