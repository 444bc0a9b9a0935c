package app.core4;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class EmojiCompatHelper {
    // Reads the platform emoji consistency set by reflection; empty if missing or not made of int arrays.
    public static Set getEmojiConsistencySet() {
        try {
            // The lookup is by name so that platforms without the class fall through to the catch.
            Object invoke = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet", new Class[0]).invoke(null, new Object[0]);
            if (invoke == null) {
                return Collections.emptySet();
            }
            Set set = (Set) invoke;
            Iterator it = set.iterator();
            while (it.hasNext()) {
                // A single element that is not an int array rejects the whole set.
                if (!(it.next() instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            return set;
        } catch (Throwable th) {
            return Collections.emptySet();
        }
    }
}
