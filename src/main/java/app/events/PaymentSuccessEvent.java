/*
 * Wraps the TaxDebitOrder a tax order call returned; ReceiptCallback posts it for kind 18 with its
 * TaxOrderRequestEvent.
 */
package app.events;

import br.com.dormerix.zonaazul.model.TaxDebitOrder;

/**
 * The order created for a TaxOrderRequestEvent.
 */
public final class PaymentSuccessEvent extends ResultBase {

    public final TaxDebitOrder order;

    public PaymentSuccessEvent(TaxOrderRequestEvent request, TaxDebitOrder order) {
        super(request, 2);
        this.order = order;
    }
}
