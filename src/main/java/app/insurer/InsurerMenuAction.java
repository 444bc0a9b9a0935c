/*
 * Four menu actions with codes 0 to 3 in declaration order, returned by getCode. Unlike
 * InsurerAction, entries is built through EnumEntriesImpl, and no Companion exists.
 */
package app.insurer;

import kotlin.enums.EnumEntries;

import enums.EnumEntriesImpl;

public enum InsurerMenuAction {
    NewQuote(0),
    ChangeInsurer(1),
    DeleteInsurer(2),
    HelpCenter(3);

    private static final EnumEntries<InsurerMenuAction> entries = new EnumEntriesImpl(values());
    private final int code;

    InsurerMenuAction(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
