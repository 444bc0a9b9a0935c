package format;

/**
 * Turns a float into text; each implementation chooses the number format.
 */
public interface FloatFormatter {
    /** Formats a float to a string. */
    String format(float value);
}
