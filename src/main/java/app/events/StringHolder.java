/*
 * Immutable wrapper around a single String, which may be null.
 */
package app.events;

public final class StringHolder {
    public final String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
