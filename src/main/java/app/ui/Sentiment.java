/*
 * Three sentiments, each carrying a string equal to its constant name; getEntries returns one
 * shared EnumEntries built from values() in declaration order.
 */
package app.ui;

import enums.EnumEntriesImpl;

import kotlin.enums.EnumEntries;

public enum Sentiment {

    NEUTRAL("NEUTRAL"),

    POSITIVE("POSITIVE"),

    NEGATIVE("NEGATIVE");

    private final String value;

    private static final EnumEntries<Sentiment> ENTRIES = new EnumEntriesImpl(values());

    private Sentiment(String str) {
        this.value = str;
    }

    public static EnumEntries<Sentiment> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
