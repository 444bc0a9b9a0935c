/*
 * Names two toast presentation types and keeps their Kotlin entries list built from values().
 */
package app.ui;

import kotlin.enums.EnumEntries;
import enums.EnumEntriesImpl;

public enum ToastType {
    DEFAULT,
    TOAST;

    private static final EnumEntries $ENTRIES = new EnumEntriesImpl(values());
}
