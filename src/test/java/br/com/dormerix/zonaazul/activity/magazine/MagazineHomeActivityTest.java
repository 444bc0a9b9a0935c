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

/** The magazine's front page lists the latest articles (the first page) and opens the one tapped. */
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

    @Test
    public void theFrontPageListsTheArticlesAndOpensOne() throws Exception {
        MagazineHomeActivity screen = Robolectric.buildActivity(MagazineHomeActivity.class).setup().get();
        long end = System.currentTimeMillis() + 5000;
        while (screen.magazine.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<String> slugs = new ArrayList<>();
        for (MagazineFeed feed : screen.magazine.getValue().getResults()) {
            slugs.add(feed.getSlug());
        }
        assertEquals(List.of("como-pagar-zona-azul", "rodizio-de-veiculos", "renovar-cnh", "zona-azul-no-feriado"), slugs);
        screen.openArticle("renovar-cnh");
        Intent next = shadowOf(screen).getNextStartedActivity();
        Robolectric.buildActivity(MagazineArticleActivity.class, next).setup();
        assertEquals("renovar-cnh", next.getStringExtra("slug"));
    }
}
