/*
 * One final String set by the constructor; null is allowed.
 */
package app.events;

public final class StringHolderB {
    public final String value;

    public StringHolderB(String value) {
        this.value = value;
    }
}
