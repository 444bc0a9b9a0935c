package enums;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

import kotlin.enums.EnumEntries;

/**
 * The entries of an enum class as an immutable list, in declaration order (what Kotlin's
 * {@code entries} returns), built from the enum's {@code values()} array.
 */
public final class EnumEntriesImpl<E extends Enum<E>> extends AbstractList<E>
        implements EnumEntries<E>, RandomAccess, Serializable {
    private final E[] entries;

    public EnumEntriesImpl(E[] entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
