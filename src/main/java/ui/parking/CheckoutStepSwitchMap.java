/*
 * Maps each CheckoutStep ordinal to a 1-based number: PAYMENT_METHOD to 1, CAN_SELECT to 2,
 * CONFIRMATION to 3.
 */
package ui.parking;

public abstract class CheckoutStepSwitchMap {
    public static final int[] $SwitchMap$app$ui$parking$CheckoutStep;

    static {
        int[] iArr = new int[CheckoutStep.values().length];
        // Each store has its own try, so a constant unresolved at run time leaves its slot at 0
        // without stopping the others.
        try {
            iArr[CheckoutStep.PAYMENT_METHOD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CheckoutStep.CAN_SELECT.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[CheckoutStep.CONFIRMATION.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$app$ui$parking$CheckoutStep = iArr;
    }
}
