/*
 * Builds a table that turns each DividerView.Orientation ordinal into a case number, 1 for
 * HORIZONTAL and 2 for VERTICAL, so a switch on the enum can branch on fixed ints.
 */
package com.adyen.threeds2.internal.ui.widget;

final class DividerView$2 {
    // Control-flow counters.
    private static int tickA;
    static final int[] $SwitchMap$com$adyen$threeds2$internal$ui$widget$DividerView$Orientation;
    private static int tickB;

    static {
        tickB = 1;
        // Sized by values() so every ordinal has a slot. A constant missing at runtime raises
        // NoSuchFieldError, which is caught and leaves that slot at 0.
        $SwitchMap$com$adyen$threeds2$internal$ui$widget$DividerView$Orientation = new int[DividerView.Orientation.values().length];
        try {
            $SwitchMap$com$adyen$threeds2$internal$ui$widget$DividerView$Orientation[DividerView.Orientation.HORIZONTAL.ordinal()] = 1;
            System.currentTimeMillis();
            System.currentTimeMillis();
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$adyen$threeds2$internal$ui$widget$DividerView$Orientation[DividerView.Orientation.VERTICAL.ordinal()] = 2;
            int next = tickA + 41;
            tickB = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
        } catch (NoSuchFieldError e) {
        }
    }
}
