/*
 * Null checks that return their argument, so a check can wrap a value inline.
 */
package checks;

/** Argument checks that fail fast with a NullPointerException. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            // String.valueOf turns any message into text, and a null message becomes "null".
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
