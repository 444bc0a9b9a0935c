package app.ui;

/** Tone of a summary line's value: plain, a gain (positive) or a charge (negative). */
public enum SummaryStyle {
    DEFAULT,
    POSITIVE,
    NEGATIVE
}
