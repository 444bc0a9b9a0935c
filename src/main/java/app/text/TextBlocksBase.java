/*
 * Extends TextBlocks without new members; both constructors ignore arguments.
 */
package app.text;

public class TextBlocksBase extends TextBlocks {

    public TextBlocksBase() {
        super(0);
    }

    public TextBlocksBase(int i) {
        super(0);
    }
}
