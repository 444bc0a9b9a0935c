package textutils;

/** Builders of messages from parts. */
public final class StringBuilderFactory {

    private StringBuilderFactory() {
    }

    /** value between open and close: wrap('}', "{", "id") is "{id}". */
    public static String wrap(char close, String open, String value) {
        return open + value + close;
    }

    /** prefix, then the number, then the closing character. */
    public static String concat(String prefix, int value, char close) {
        return prefix + value + close;
    }
}
