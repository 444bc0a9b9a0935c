package app.events;

import java.math.BigDecimal;

/**
 * Asks to pay a product with a saved payment method (CreatePaymentMethodActivity); answered with
 * PaymentOrderResponse or PaymentOrderError.
 */
public final class PaymentOrderRequest {
    public final Long paymentMethodId;
    public final Long productId;
    public final String productType;
    public final Float amount;
    public final BigDecimal units;
    public final Float serviceFee;

    public PaymentOrderRequest(Long paymentMethodId, Long productId, String productType, Float amount,
                               BigDecimal units, Float serviceFee) {
        this.paymentMethodId = paymentMethodId;
        this.productId = productId;
        this.productType = productType;
        this.amount = amount;
        this.units = units;
        this.serviceFee = serviceFee;
    }
}
