/*
 * Holds the ConfigEntry target of a TypedHolder; equality and hashing depend on that entry alone.
 */
package app.core4;

import app.runtime.TypedHolder;
import checks.Checks;
import java.util.Arrays;

public final class KeyWrapper
{
    public final ConfigEntry key;

    public KeyWrapper(TypedHolder t) {
        this.key = (ConfigEntry) t.target;
    }

    @Override
    public final boolean equals(Object m) {
        if (m == this) return true;
        if (!(m instanceof KeyWrapper)) return false;
        KeyWrapper k = (KeyWrapper) m;
        return Checks.equal(this.key,k.key);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the entry's hash code, or 31 for a null entry.
        return Arrays.hashCode(new Object[] {this.key});
    }
}
