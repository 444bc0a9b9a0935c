/*
 * Lists three checkout steps in a fixed order, each holding a string equal to its own name. That
 * order sets the ordinals CheckoutStepSwitchMap indexes.
 */
package ui.parking;

import kotlin.enums.EnumEntries;
import enums.EnumEntriesImpl;

public enum CheckoutStep {
    PAYMENT_METHOD("PAYMENT_METHOD"),
    CAN_SELECT("CAN_SELECT"),
    CONFIRMATION("CONFIRMATION");

    private static final EnumEntries $ENTRIES = new EnumEntriesImpl(values());
    private final String value;

    private CheckoutStep(String str) {
        this.value = str;
    }
}
