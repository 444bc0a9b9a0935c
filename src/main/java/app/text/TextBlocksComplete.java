/*
 * Extends TextBlocksFull without new members; both constructors ignore arguments.
 */
package app.text;

public class TextBlocksComplete extends TextBlocksFull {

    public TextBlocksComplete() {
        super(0);
    }

    public TextBlocksComplete(int i) {
        super(0);
    }
}
