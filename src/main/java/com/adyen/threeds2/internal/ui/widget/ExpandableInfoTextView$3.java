/*
 * Builds a table that turns each ExpandableInfoTextView.State ordinal into a case number, 1 for
 * EXPANDED and 2 for COLLAPSED, so a switch on the enum can branch on fixed ints.
 */
package com.adyen.threeds2.internal.ui.widget;

final class ExpandableInfoTextView$3 {
    // Control-flow counters.
    private static int tickA;
    static final int[] $SwitchMap$com$adyen$threeds2$internal$ui$widget$ExpandableInfoTextView$State;
    private static int tickB;

    static {
        tickB = 1;
        // Sized by values() so every ordinal has a slot. A constant missing at runtime raises
        // NoSuchFieldError, which is caught and leaves that slot at 0.
        $SwitchMap$com$adyen$threeds2$internal$ui$widget$ExpandableInfoTextView$State = new int[ExpandableInfoTextView.State.values().length];
        try {
            $SwitchMap$com$adyen$threeds2$internal$ui$widget$ExpandableInfoTextView$State[ExpandableInfoTextView.State.EXPANDED.ordinal()] = 1;
            tickB = (tickA + 13) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$adyen$threeds2$internal$ui$widget$ExpandableInfoTextView$State[ExpandableInfoTextView.State.COLLAPSED.ordinal()] = 2;
            int next = tickA + 89;
            tickB = next % 128;
            if (next % 2 == 0) {
                int unused = 77 / 0;
            }
        } catch (NoSuchFieldError e) {
        }
    }
}
