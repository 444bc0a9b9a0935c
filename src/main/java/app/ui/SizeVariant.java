/*
 * Names two size variants, each holding a string equal to its constant name, and keeps the Kotlin
 * entries list built from values().
 */
package app.ui;

import kotlin.enums.EnumEntries;
import enums.EnumEntriesImpl;

public enum SizeVariant {
    Default("Default"),
    Small("Small");

    private static final EnumEntries $ENTRIES = new EnumEntriesImpl(values());
    private final String value;

    SizeVariant(String str) {
        this.value = str;
    }
}
