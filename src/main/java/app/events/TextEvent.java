/*
 * Carries one String text in a final field, set once by the constructor.
 */
package app.events;

public final class TextEvent {

    public final String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
