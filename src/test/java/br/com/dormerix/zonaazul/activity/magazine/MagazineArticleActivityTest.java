/*
 * Drives the article screen against a local backend stub. Each test starts the screen with only a
 * slug extra, polls until the expected text shows, then finds the body text view and checks its
 * text or its link spans. Link taps skip touch handling: the span is looked up by URL and handed
 * straight to the movement method's click callback. The intent that the tap starts is then read
 * from the shadow activity. The stub is started before each test and stopped after it, so every
 * screen opens while it is up.
 */
package br.com.dormerix.zonaazul.activity.magazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.DebouncedLinkMovementMethod;
import br.com.dormerix.zonaazul.ScreenText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStub;

/** An article opened by its slug shows its title and text; its links open the article or the tag they name. */
@RunWith(RobolectricTestRunner.class)
public class MagazineArticleActivityTest {

    private final BackendStub backend = new BackendStub();

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** What MagazineBaseActivity.openArticle starts. */
    private static MagazineArticleActivity open(String slug) {
        // The slug is the only input the screen gets; an unknown slug still opens the screen,
        // which then shows its error text, as the last test checks.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MagazineArticleActivity.class).putExtra("slug", slug);
        // Right after setup() the article text is not yet there, which is why every caller polls
        // with ScreenText.until before reading the screen.
        return Robolectric.buildActivity(MagazineArticleActivity.class, start).setup().get();
    }

    /**
     * Depth-first search for the first view whose class is exactly TextView, or null if there is
     * none. Subclasses such as AppCompatTextView fail the getClass check, so titles and buttons
     * are passed over and the plain body view is found.
     */
    static TextView text(View v) {
        if (v instanceof TextView && v.getClass() == TextView.class) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = text(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Taps the phrase of the link to [url]: the text's movement method gets its span, as it finds
     * it under a touch (Robolectric lays text out with no glyph widths, so no point maps to it).
     */
    static void tapLink(TextView view, String url) {
        // Holds only if the body was given spanned text; plain text would throw ClassCastException
        // here.
        Spanned text = (Spanned) view.getText();
        // Takes the first URLSpan anywhere in the text whose URL equals url exactly, for example
        // "tag|zona-azul"; any later span with the same URL is never tapped.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            if (span.getURL().equals(url)) {
                ((DebouncedLinkMovementMethod) view.getMovementMethod()).onLinkClick.invoke(span);
                return;
            }
        }
        // Puts the whole shown text in the message, so a failed lookup shows which links were
        // there.
        throw new AssertionError("no link to " + url + " in " + text);
    }

    @Test
    public void theArticleShowsItsTextAndItsLinksOpenTheirTargets() throws Exception {
        MagazineArticleActivity screen = open("como-pagar-zona-azul");
        assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Como pagar zona azul")));
        TextView body = text(screen.getWindow().getDecorView());
        assertTrue(ScreenText.until(() -> body.getLayout() != null));
        // Paragraphs come out separated by a blank line; trim drops any whitespace before the
        // first paragraph or after the last one.
        assertEquals("Tudo sobre zona azul.\n\nMais em estacionamento.\n\nLeia também: Zona azul no feriado.", body.getText().toString().trim());

        tapLink(body, "article|zona-azul-no-feriado");
        // getNextStartedActivity takes the intent off the queue, so the tag tap below reads its
        // own intent and not this one.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MagazineArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("zona-azul-no-feriado", next.getStringExtra("slug"));

        tapLink(body, "tag|zona-azul");
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MagazineSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tag", next.getStringExtra("type"));
        assertEquals("zona-azul", next.getStringExtra("slug"));
    }

    @Test
    public void aLinkPhraseHoldingAShorterLinksPhraseStaysOneLink() throws Exception {
        MagazineArticleActivity screen = open("zona-azul-no-feriado");
        assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Zona azul no feriado")));
        TextView body = text(screen.getWindow().getDecorView());
        assertTrue(ScreenText.until(() -> body.getLayout() != null));
        Spanned shown = (Spanned) body.getText();
        String phrase = "Como pagar zona azul";
        int start = shown.toString().indexOf(phrase);
        // All URL spans over the phrase's range. Exactly one, starting and ending at the phrase's
        // bounds, shows that no shorter link was put inside it.
        URLSpan[] spans = shown.getSpans(start, start + phrase.length(), URLSpan.class);
        assertEquals(1, spans.length);
        assertEquals("article|como-pagar-zona-azul", spans[0].getURL());
        assertEquals(start, shown.getSpanStart(spans[0]));
        assertEquals(start + phrase.length(), shown.getSpanEnd(spans[0]));
    }

    @Test
    public void anUnknownArticleSaysItCouldNotBeOpened() throws Exception {
        // The stub has no article with this slug, so the error message shows in place of a title.
        MagazineArticleActivity screen = open("nao-existe");
        assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Não foi possível abrir o artigo.")));
    }
}
