/*
 * Gives immutable sets Set-contract equality: such a set equals any Set of the same size whose
 * elements it all contains. Hashing is delegated to SetHashing.
 */
package app.core4;

import app.core5.SetHashing;

import java.util.Set;

public abstract class ImmutableSetBase extends ImmutableCollectionBase implements Set {
    public transient EntryView cachedView;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            // If containsAll throws ClassCastException or NullPointerException, for example over
            // foreign element types or nulls, the sets count as unequal instead of the error
            // propagating.
            try {
                if (size() == set.size() && containsAll(set)) {
                    return true;
                }
            } catch (ClassCastException | NullPointerException ignored) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return SetHashing.hashCodeOf(this);
    }
}
