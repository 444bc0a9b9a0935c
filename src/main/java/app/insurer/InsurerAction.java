/*
 * The four insurer actions, each carrying an int code equal to its declaration position, 0 through
 * 3, which getCode returns; entries lists them in that same order.
 */
package app.insurer;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum InsurerAction {
    Quote(0),
    Change(1),
    Delete(2),
    HelpCenter(3);

    private static final EnumEntries<InsurerAction> entries = EnumEntriesKt.enumEntries(values());
    public static final ActionCompanion Companion = new ActionCompanion();
    private final int value;

    InsurerAction(int i) {
        this.value = i;
    }

    public final int getCode() {
        return this.value;
    }
}
