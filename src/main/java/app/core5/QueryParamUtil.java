/*
 * Two string helpers. One pulls a value out of an "&"-separated query string by key; the other
 * swaps <a> tags for <u> tags.
 */
package app.core5;

import app.text.StringUtils;
import java.util.Iterator;

public abstract class QueryParamUtil {
    public static final String extractQueryParam(String str, String key) {
        Iterable parts = StringUtils.split(str, new String[]{"&"});
        Object value = null;
        Iterator iterator = parts.iterator();

        // First "key=..." part of the query.
        String match = null;
        while (iterator.hasNext()) {
            String element = (String) iterator.next();
            // Appending "=" keeps key "a" from matching a part such as "ab=3". For example, str
            // "a=1&b=x=y" with key "b" gives "x=y".
            if (StringUtils.startsWith(element, key.concat("="), false)) {
                match = element;
                break;
            }
        }

        if (match != null) {
            // The whole text after "key=", including any further "=" characters.
            value = match.substring(key.length() + 1);
        }

        // The result is null when no part starts with "key=".
        return (String) value;
    }

    public static final String underlineAnchors(String text) {
        text = StringUtils.replace(text, "<a>", "<u>", false);
        text = StringUtils.replace(text, "</a>", "</u>", false);
        return text;
    }
}
