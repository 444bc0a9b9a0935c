package app.core5;

/**
 * Holds a process-wide flag that other classes read and set.
 */
public abstract class FlagHolder {
    /**
     * Starts false. Any class can change it, and no synchronization is applied.
     */
    public static boolean enabled = false;
}
