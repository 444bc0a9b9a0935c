/*
 * Two final Strings assigned once in the constructor; neither is checked.
 */
package app.events;

public final class StringPairHolderB {
    public final String first;
    public final String second;

    public StringPairHolderB(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
