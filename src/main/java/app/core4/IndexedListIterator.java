/*
 * Read-only list iterator over an EntryView that moves by index between 0 and the list size taken
 * at creation. The position sits between elements: next returns the element at the position and
 * advances, while previous steps back and returns the element there. add and set are rejected.
 */
package app.core4;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p0_2;
import java.util.ListIterator;
import app.core5.IndexMessages;
import xz.ErrorReporter;

public final class IndexedListIterator extends p0_2 implements ListIterator {

    /**
     * Size captured at construction; hasNext never sees later changes to the list's size.
     */
    public final int size;

    public int position;
    public final EntryView list;

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object getElement(int i) {
        return this.list.get(i);
    }

    public IndexedListIterator(EntryView list, int i) {
        super(4);
        int size = list.size();
        // Valid start positions run from 0 to size inclusive. For a list of 3, start 3 is the end,
        // so hasNext is false and hasPrevious is true.
        if (i < 0 || i > size) {
            com.google.android.libraries.places.internal.a_2.n(IndexMessages.describe(i, size, "index"));
            throw null;
        }
        this.size = size;
        this.position = i;
        this.list = list;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.position;
            this.position = i + 1;
            return getElement(i);
        }
        // With no element left, ErrorReporter.report is called, and null is returned if that call
        // comes back.
        ErrorReporter.report();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.position - 1;
            this.position = i;
            return getElement(i);
        }
        ErrorReporter.report();
        return null;
    }
}
