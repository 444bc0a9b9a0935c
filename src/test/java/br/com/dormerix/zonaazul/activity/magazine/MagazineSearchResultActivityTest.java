/*
 * Drives the magazine in Robolectric against a local backend stub. The front page is opened and
 * its first article tapped. Each of that article's tag and category links is then tapped in turn.
 * The search page each link starts is built from the started intent and checked for which article
 * slugs it lists, and tapping one slug must start the article screen with that slug. Every
 * controller opened is kept in a list so tearDown can close them before the stub stops.
 */
package br.com.dormerix.zonaazul.activity.magazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import br.com.dormerix.zonaazul.ScreenText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;

/** An article's tag and category links open the page of their articles, one of which opens. */
@RunWith(RobolectricTestRunner.class)
public class MagazineSearchResultActivityTest {

    private final BackendStub backend = new BackendStub();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Frame callbacks do not run until the test advances them, so screens draw only when the
        // helpers move the clock.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        // Each screen built by open is paused, stopped and destroyed before the backend stub goes
        // away.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        backend.stop();
    }

    /**
     * Builds the activity through its full setup lifecycle with the given intent (null for the
     * front page), records its controller for teardown and returns the live instance.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    @Test
    public void anArticlesTagAndCategoryListTheirArticles() throws Exception {
        // The magazine's front page (the MAGAZINE card's screen): the first article is tapped.
        MagazineHomeActivity home = open(MagazineHomeActivity.class, null);
        assertTrue(ScreenText.until(() -> ScreenText.of(home).contains("como-pagar-zona-azul")));
        assertTrue(ScreenText.click(home, "como-pagar-zona-azul"));
        MagazineArticleActivity article = open(MagazineArticleActivity.class, shadowOf(home).getNextStartedActivity());
        assertTrue(ScreenText.until(() -> ScreenText.of(article).contains("Como pagar zona azul")));
        TextView body = MagazineArticleActivityTest.text(article.getWindow().getDecorView());

        // Each pair holds a link target as the article body encodes it, then the slug to tap on
        // the page it opens. Both pages must list the same two articles, so the second element
        // only picks which one is opened.
        String[][] links = {{"tag|zona-azul", "zona-azul-no-feriado"}, {"category|estacionamento", "como-pagar-zona-azul"}};
        for (String[] link : links) {
            MagazineArticleActivityTest.tapLink(body, link[0]);
            MagazineSearchResultActivity page = open(MagazineSearchResultActivity.class, shadowOf(article).getNextStartedActivity());
            assertTrue(link[0] + ": " + ScreenText.of(page), ScreenText.until(() -> ScreenText.of(page).containsAll(List.of("como-pagar-zona-azul", "zona-azul-no-feriado"))));
            // Once both slugs show, the loading text must be gone, and the third article must be
            // absent, so the page filters by the tag or category instead of listing everything.
            assertFalse(ScreenText.of(page).contains("Carregando…"));
            assertFalse(ScreenText.of(page).contains("rodizio-de-veiculos"));
            assertTrue(ScreenText.click(page, link[1]));
            // The started intent is only inspected, never launched. Its target class and its
            // "slug" extra prove that the tap opens the chosen article.
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(MagazineArticleActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(link[1], next.getStringExtra("slug"));
        }
    }
}
