/*
 * Lazy sequence over input that keeps the text, a limit and a finder function; each iterator()
 * call builds a new DelimitedRangesSequence iterator that reads these fields, so separate
 * iterations never share a position.
 */
package app.text;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.text.DelimitedRangesSequence$iterator$1;

public final class DelimitedSequence implements Sequence {

    public final CharSequence input;
    public final int limit;
    public final Function2 finder;

    public DelimitedSequence(CharSequence charSequence, int size, Function2 functionFindNextMatch) {
        // getClass() serves as a null check, so a null input throws NullPointerException before
        // any field is set.
        charSequence.getClass();
        this.input = charSequence;
        this.limit = size;
        this.finder = functionFindNextMatch;
    }

    @Override
    public final Iterator iterator() {
        return new DelimitedRangesSequence$iterator$1(this);
    }
}
