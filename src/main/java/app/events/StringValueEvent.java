/*
 * Carries one String value in a final field, set once by the constructor.
 */
package app.events;

public final class StringValueEvent {

    public final String value;

    public StringValueEvent(String value) {
        this.value = value;
    }
}
