/*
 * Mutable holder with no constructor; value stays null until it is assigned.
 */
package app.events;

public final class LongHolderD {
    public Long value;
}
