/*
 * Cuts one segment out of a string, bounded by a start index, an end index and an optional
 * separator index. It trims the pieces and adds them to a ParametersBuilder. The two trim helpers
 * only move indices inward and never cross each other.
 */
package app.core4;

import http.ParametersBuilder;
import kotlin.collections.EmptyList;

public abstract class TextSpanParser {
    /**
     * When i2 is -1 there is no separator, so the whole trimmed span i..i3 is added alone through
     * appendAll with an empty list. The span is skipped if it trims to nothing.
     */
    public static final void addSegment(ParametersBuilder siteEntity, String str, int i, int i2, int i3) {
        if (i2 == -1) {
            int trimStart = trimStart(i, i3, str);
            int trimEnd = trimEnd(trimStart, i3, str);
            if (trimEnd > trimStart) {
                String substring = str.substring(trimStart, trimEnd);
                siteEntity.appendAll(EmptyList.INSTANCE, substring);
                return;
            }
            return;
        }
        int trimStart2 = trimStart(i, i2, str);
        int trimEnd2 = trimEnd(trimStart2, i2, str);
        // Only the name span must be non-empty. A value span that trims to nothing is still
        // appended as an empty string.
        if (trimEnd2 > trimStart2) {
            String substring2 = str.substring(trimStart2, trimEnd2);
            int trimStart3 = trimStart(i2 + 1, i3, str);
            int trimEnd3 = trimEnd(trimStart3, i3, str);
            siteEntity.append(substring2, str.substring(trimStart3, trimEnd3));
        }
    }

    /**
     * Steps the end left while a_2.b holds for the character before it, stopping at i. If b holds
     * only for the last two characters before i2, the result is i2 - 2.
     */
    public static final int trimEnd(int i, int i2, String str) {
        while (i2 > i && kotlin.text.a_2.b(str.charAt(i2 - 1))) {
            i2--;
        }
        return i2;
    }

    public static final int trimStart(int i, int i2, String str) {
        while (i < i2 && kotlin.text.a_2.b(str.charAt(i))) {
            i++;
        }
        return i;
    }
}
