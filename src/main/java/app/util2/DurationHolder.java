/*
 * Mutable holder for a single long field, millis, open to any code.
 */
package app.util2;

public final class DurationHolder {
    public long millis;
}
