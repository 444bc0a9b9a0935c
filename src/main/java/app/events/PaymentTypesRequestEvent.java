package app.events;

/**
 * Asks for a product and the payment types it can be paid with (ProductListActivity, "PAYMENT_TYPES"
 * flow); answered with ProductResultEvent.
 */
public final class PaymentTypesRequestEvent {
    public final Long productId;
    public final String paymentType;
    public final String wallet;

    public PaymentTypesRequestEvent(Long productId, String paymentType, String wallet) {
        this.productId = productId;
        this.paymentType = paymentType;
        this.wallet = wallet;
    }
}
