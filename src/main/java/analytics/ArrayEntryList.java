package analytics;

import java.util.Objects;

public final class ArrayEntryList extends ImmutableListBase {

    public final transient Object[] entries;
    public final transient int offset;
    public final transient int length;

    public ArrayEntryList(Object[] entries, int keyOffset) {
        this.entries = entries;
        this.offset = keyOffset;
        // The size is always 6, whatever the array holds: with offset 1, get reads slots 1, 3, 5,
        // 7, 9 and 11, so the array needs at least 12.
        this.length = 6;
    }

    // Entries are stored in pairs; reads every second slot starting at the offset.
    @Override
    public final Object get(int index) {
        Utils.checkIndex(index, length);
        // A null slot throws instead of being returned.
        return Objects.requireNonNull(entries[2 * index + offset]);
    }

    @Override
    public final int size() {
        return length;
    }
}
