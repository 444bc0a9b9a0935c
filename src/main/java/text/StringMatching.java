package text;

import android.net.Uri;

/** Reads values out of the text of links. */
public final class StringMatching {

    private StringMatching() {
    }

    /**
     * The decoded value of parameter name in query ("productId=12&wallet=PIX", with or without a
     * leading '?'), or null when query is null or has no such parameter.
     */
    public static String getQueryParameter(String query, String name) {
        if (query == null || name == null) {
            return null;
        }
        String text = query.startsWith("?") ? query.substring(1) : query;
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            String key = Uri.decode(equals < 0 ? pair : pair.substring(0, equals));
            if (key.equals(name)) {
                return equals < 0 ? "" : Uri.decode(pair.substring(equals + 1));
            }
        }
        return null;
    }
}
