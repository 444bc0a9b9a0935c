/*
 * Two option constants, BONUS and PDF_PASSWORD, each storing a label string identical to its name.
 */
package app.insurer;

import kotlin.enums.EnumEntries;

import enums.EnumEntriesImpl;

public enum PdfOption {
    BONUS("BONUS"),
    PDF_PASSWORD("PDF_PASSWORD");

    private static final EnumEntries<PdfOption> entries = new EnumEntriesImpl(values());
    private final String value;

    PdfOption(String str) {
        this.value = str;
    }
}
