/*
 * Immutable wrapper for one String that may be null.
 */
package app.events;

public final class ValueHolder {
    public final String value;

    public ValueHolder(String value) {
        this.value = value;
    }
}
