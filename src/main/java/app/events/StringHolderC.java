/*
 * Immutable single-String holder whose value may be null.
 */
package app.events;

public final class StringHolderC {
    public final String value;

    public StringHolderC(String value) {
        this.value = value;
    }
}
