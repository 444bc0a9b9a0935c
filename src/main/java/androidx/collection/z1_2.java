package androidx.collection;

import io.realm.d_2;
import kotlin.collections.IntIterator;

/**
 * Int iterator over one of two sources chosen by the constructor. mode decides how source is cast,
 * so a source of the other type fails with ClassCastException.
 */
public final class z1_2 extends IntIterator {
    public final Cloneable source;
    public int index;
    // 0: iterates a y1_2 source, 1: iterates an int array
    public final int mode;

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.index < ((y1_2) this.source).e();
            default:
                return this.index < ((int[]) this.source).length;
        }
    }

    @Override
    public final int nextInt() {
        switch (this.mode) {
            case 0:
                return ((y1_2) this.source).c(this.index++);
            default:
                try {
                    return ((int[]) this.source)[this.index++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Undo the increment so a read past the end leaves index unchanged; d_2.p then
                    // throws NoSuchElementException, as an iterator past its end does.
                    this.index--;
                    d_2.p(e.getMessage());
                    return 0;
                }
        }
    }

    public z1_2(y1_2 source) {
        this.mode = 0;
        this.source = source;
    }

    public z1_2(int[] source) {
        this.mode = 1;
        this.source = source;
    }
}
