package app.events;

import java.math.BigDecimal;

/**
 * Pays an amount with a payment method (HistoryEventHandler); answered with FetchOrderResultEvent
 * or FailureEvent.
 */
public final class PaymentRequest {
    public final Long paymentMethodId;
    public final BigDecimal amount;
    public final Integer installments;
    public final String description;

    public PaymentRequest(Long paymentMethodId, BigDecimal amount, Integer installments, String description) {
        this.paymentMethodId = paymentMethodId;
        this.amount = amount;
        this.installments = installments;
        this.description = description;
    }
}
