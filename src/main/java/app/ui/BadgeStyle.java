/*
 * Names badge styles, each holding a string equal to its own constant name, and keeps the Kotlin
 * entries list built from values() in a static field.
 */
package app.ui;

import kotlin.enums.EnumEntries;
import enums.EnumEntriesImpl;

public enum BadgeStyle {
    Default("Default"),
    Info("Info"),
    Counter("Counter"),
    Warning("Warning"),
    Attention("Attention");

    private static final EnumEntries $ENTRIES = new EnumEntriesImpl(values());
    private final String value;

    BadgeStyle(String str) {
        this.value = str;
    }
}
