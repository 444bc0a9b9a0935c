package strings;

/** String building steps of the masked text fields. */
public final class StringBuilderFactory {

    private StringBuilderFactory() {
    }

    /** Appends the characters of value from start to end (exclusive), then separator, to builder. */
    public static StringBuilder appendWithSeparator(int start, int end, String value, String separator, StringBuilder builder) {
        builder.append((CharSequence) value, start, end);
        builder.append(separator);
        return builder;
    }
}
