/*
 * Checks two helpers through their app callers. OpenUriAction starts a view intent for its link
 * from the application context. HighlightHtml.formatHighlight turns highlight tags into bold,
 * coloured spans.
 */
package br.com.dormerix.zonaazul.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import app.core5.HighlightHtml;
import app.parking.monthly.OpenUriAction;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Links opened by the screens' actions, and highlighted text, through the app's own callers. */
@RunWith(RobolectricTestRunner.class)
public class LinksAndTextTest {

    @Test
    public void anActionOpensItsLinkInTheAppThatViewsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The action runs against the application, not an activity, so the started intent has to
        // carry FLAG_ACTIVITY_NEW_TASK, checked below.
        new OpenUriAction("https://example.com/regras", 0, app).invoke();

        // The shadow application records the intent instead of launching anything.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/regras", started.getDataString());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void highlightTagsBecomeBoldColouredText() {
        // The tags are removed from the text, and the colour is given as a hex string.
        Spanned text = HighlightHtml.formatHighlight("Saldo no dia <highlight>03/05</highlight>", "#FF0000");

        assertEquals("Saldo no dia 03/05", text.toString());
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        // The bold span covers exactly the text that was between the tags.
        assertEquals("03/05", text.subSequence(text.getSpanStart(bold[0]), text.getSpanEnd(bold[0])).toString());
        ForegroundColorSpan[] colour = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // The six-digit colour is read as fully opaque, so the span holds alpha FF in front of the
        // red.
        assertEquals(0xFFFF0000, colour[0].getForegroundColor());
    }
}
