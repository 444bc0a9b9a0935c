package androidx.collection;

/**
 * A list of ints that z1_2 iterates: e() is its size and c(i) the int at index i.
 */
public final class y1_2 implements Cloneable {
    private final int[] values;

    public y1_2(int[] values) {
        this.values = values;
    }

    /** The number of ints held. */
    public int e() {
        return values.length;
    }

    /** The int at [index]; an index outside 0..e()-1 throws ArrayIndexOutOfBoundsException. */
    public int c(int index) {
        return values[index];
    }
}
