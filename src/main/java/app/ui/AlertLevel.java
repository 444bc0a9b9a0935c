/*
 * Names four alert levels and keeps their Kotlin entries list, built once from values(), in a
 * static field.
 */
package app.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AlertLevel {
    INFO,
    WARNING,
    SUCCESS,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
