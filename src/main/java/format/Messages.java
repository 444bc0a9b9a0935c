package format;

/** Message texts built from parts. */
public final class Messages {
    private Messages() {
    }

    /** prefix followed by text, e.g. "Missing required properties:" + " buildId". */
    public static String withPrefix(CharSequence text, String prefix) {
        return prefix + text;
    }
}
