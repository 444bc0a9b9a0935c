package app.events;

/**
 * Asks whether a purchase can still be cancelled (CancelPurchaseActivity); answered with PurchaseToCancelResponse (HTTP 202: not cancellable, 206: the cancellation's terms) or PurchaseToCancelError.
 */
public final class PurchaseToCancelRequest {
    public final Long orderId;

    public PurchaseToCancelRequest(Long orderId) {
        this.orderId = orderId;
    }
}
