/*
 * Immutable String pair; the constructor stores both values as given.
 */
package app.events;

public final class StringPairHolderC {
    public final String first;
    public final String second;

    public StringPairHolderC(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
