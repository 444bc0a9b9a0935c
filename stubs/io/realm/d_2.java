package io.realm;

import java.util.NoSuchElementException;

/**
 * Stand-in for an obfuscated helper class of the shrunk app that ended up in this package: its
 * callers use it to throw an exception with a message, or to build a message.
 */
public final class d_2 {

    private d_2() {
    }

    /** Throws IllegalArgumentException (a failed requirement). */
    public static void s(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws IllegalStateException (a failed check, or a call in the wrong state). */
    public static void t(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws NoSuchElementException (an iterator read past its end). */
    public static void p(String message) {
        throw new NoSuchElementException(message);
    }

    /** Builds prefix + first + separator + second, e.g. "position=3, limit=2". */
    public static String m(String separator, int first, int second, String prefix) {
        return prefix + first + separator + second;
    }
}
