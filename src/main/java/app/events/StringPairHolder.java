/*
 * Immutable pair of two Strings, either of which may be null.
 */
package app.events;

public final class StringPairHolder {
    public final String first;
    public final String second;

    public StringPairHolder(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
