/*
 * Five insurer option constants whose label strings match their own names exactly, so getLabel on
 * PDF_PASSWORD returns "PDF_PASSWORD". getEntries exposes the static entries list in declaration
 * order.
 */
package app.insurer;

import kotlin.enums.EnumEntries;

import enums.EnumEntriesImpl;

public enum InsurerOption {
    DELETE("DELETE"),
    MONTH("MONTH"),
    BONUS("BONUS"),
    OPTIONS("OPTIONS"),
    PDF_PASSWORD("PDF_PASSWORD");

    private static final EnumEntries<InsurerOption> entries = new EnumEntriesImpl(values());
    public static final ActionCompanion Companion = new ActionCompanion();
    private final String value;

    InsurerOption(String str) {
        this.value = str;
    }

    public static EnumEntries<InsurerOption> getEntries() {
        return entries;
    }

    public final String getLabel() {
        return this.value;
    }
}
