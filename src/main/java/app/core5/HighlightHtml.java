package app.core5;

import android.text.Html;
import android.text.Spanned;

import app.text.StringUtils;
import booking.compose.BundleUtils;

public abstract class HighlightHtml {
    /**
     * Replaces "<highlight>" and "</highlight>" tags in the text with bold text
     * in the given font color and parses the result as HTML.
     */
    public static final Spanned formatHighlight(String text, String color) {
        if (StringUtils.contains(text, "<highlight>", false)) {
            text = StringUtils.replace(text, "<highlight>", BundleUtils.concat("<b><font color='", color, "'>"), false);
            text = StringUtils.replace(text, "</highlight>", "</font></b>", false);
        }
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY.
        return Html.fromHtml(text, 0);
    }
}
