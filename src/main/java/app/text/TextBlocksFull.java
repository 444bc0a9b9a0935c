/*
 * Extends TextBlocksExtended without new members; both constructors ignore arguments.
 */
package app.text;

public class TextBlocksFull extends TextBlocksExtended {

    public TextBlocksFull() {
        super(0);
    }

    public TextBlocksFull(int i) {
        super(0);
    }
}
