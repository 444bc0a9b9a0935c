package collections;

import java.util.ArrayList;
import java.util.Arrays;

/** List helpers for Java callers. */
public final class ArrayLists {
    private ArrayLists() {
    }

    /** A new mutable list holding the given elements in order. */
    public static <T> ArrayList<T> listOf(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
