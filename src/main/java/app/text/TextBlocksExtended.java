/*
 * Extends TextBlocksBase without new members; both constructors ignore arguments.
 */
package app.text;

public class TextBlocksExtended extends TextBlocksBase {

    public TextBlocksExtended() {
        super(0);
    }

    public TextBlocksExtended(int i) {
        super(0);
    }
}
