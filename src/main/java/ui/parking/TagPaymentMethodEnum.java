package ui.parking;

/** Kind of sheet shown in the automatic-activation flow; PAYMENT_METHOD picks the payment method. */
public enum TagPaymentMethodEnum {
    PAYMENT_METHOD
}
