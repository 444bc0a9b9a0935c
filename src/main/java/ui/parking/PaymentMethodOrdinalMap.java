/*
 * Maps the ordinal of TagPaymentMethodEnum.PAYMENT_METHOD to 1. Every other slot in the array,
 * which is sized by that enum's constant count, stays 0.
 */
package ui.parking;

public abstract class PaymentMethodOrdinalMap {
    public static final int[] $SwitchMap$app$ui$parking$TagPaymentMethodEnum;

    static {
        int[] iArr = new int[TagPaymentMethodEnum.values().length];
        try {
            iArr[TagPaymentMethodEnum.PAYMENT_METHOD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$ui$parking$TagPaymentMethodEnum = iArr;
    }
}
