package text;

/** Builders of messages from parts. */
public final class StringBuilderFactory {

    private StringBuilderFactory() {
    }

    /** A builder holding first, second and third, for more to be appended. */
    public static StringBuilder concat(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /** prefix, then value, then the closing character: concat(']', "argument [", "id") is "argument [id]". */
    public static String concat(char close, String prefix, String value) {
        return prefix + value + close;
    }
}
