/*
 * Checks the front page's paging against the stub. The test adds 21 articles, opens the screen and
 * polls the screen's magazine value until it holds a given count. It then calls loadMore twice:
 * the first call fetches one more page and the second fetches none. Last, it checks the intent
 * that openArticle starts.
 */
package br.com.dormerix.zonaazul.activity.magazine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import br.com.dormerix.zonaazul.model.MagazineFeed;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/** The magazine's front page lists the latest articles, 20 a page, and opens the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class MagazineHomeActivityTest {

    private final BackendStub backend = new BackendStub();

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls for up to 5 seconds of wall time, idling the main looper every 10 ms so that results
     * posted to it are delivered. On timeout it returns without failing, so the size assertions
     * that follow are what report it.
     */
    private static void await(MagazineHomeActivity screen, int size) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while ((screen.magazine.getValue() == null || screen.magazine.getValue().getResults().size() != size)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theFrontPageListsTheArticlesPageByPageAndOpensOne() throws Exception {
        // The stub already holds 4 articles, so there are 25 in all. Page one shows those 4, then
        // artigo-1 to artigo-16. Page two brings artigo-17 to artigo-21, which puts artigo-21 at
        // index 24.
        for (int i = 1; i <= 21; i++) {
            backend.addMagazineArticle("artigo-" + i, "transito", "geral");
        }
        MagazineHomeActivity screen = Robolectric.buildActivity(MagazineHomeActivity.class).setup().get();
        await(screen, 20);
        List<String> slugs = new ArrayList<>();
        for (MagazineFeed feed : screen.magazine.getValue().getResults()) {
            slugs.add(feed.getSlug());
        }
        assertEquals(List.of("como-pagar-zona-azul", "rodizio-de-veiculos", "renovar-cnh", "zona-azul-no-feriado", "artigo-1"), slugs.subList(0, 5));
        assertEquals(20, slugs.size());

        // The first page came full: the next one brings the last 5.
        screen.loadMore();
        await(screen, 25);
        assertEquals("artigo-21", screen.magazine.getValue().getResults().get(24).getSlug());
        assertEquals(2, screen.getPages().pageNumber);
        // The second page was short: there is no third.
        screen.loadMore();
        // A single idle is enough here because no request should go out. The page count staying at
        // 2 and the size at 25 prove it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.getPages().pageNumber);
        assertEquals(25, screen.magazine.getValue().getResults().size());

        // Starts the same intent that open() builds in the article screen's test: that screen's
        // class with the slug extra.
        screen.openArticle("artigo-21");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MagazineArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("artigo-21", next.getStringExtra("slug"));
    }
}
