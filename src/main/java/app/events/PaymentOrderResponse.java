/*
 * Answers a PaymentOrderRequest with the payment method returned for it, and keeps that request in
 * its own field instead of extending ResultBase.
 */
package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethod;

/** The payment method used for a PaymentOrderRequest. */
public final class PaymentOrderResponse {
    public final PaymentOrderRequest request;
    public final PaymentMethod result;

    public PaymentOrderResponse(PaymentOrderRequest request, PaymentMethod result) {
        this.request = request;
        this.result = result;
    }
}
