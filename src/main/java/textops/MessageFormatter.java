package textops;

/** Formats a value between a prefix and a suffix, as the descriptions of values and errors read. */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    /** prefix, then the value, then suffix: format(5, "FileTooLarge(maxSizeMB=", ")") is "FileTooLarge(maxSizeMB=5)". */
    public static String format(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
