package collections;

import java.util.Collection;

/** Collection helpers for Java callers. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of iterable when it is a collection, else defaultSize (a capacity hint). */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
