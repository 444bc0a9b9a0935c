package br.com.dormerix.zonaazul.activity.magazine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import br.com.dormerix.zonaazul.model.Magazine;
import br.com.dormerix.zonaazul.model.MagazineFeed;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStub;

/** A tag opened from an article lists that tag's articles; an article of the list opens by its slug. */
@RunWith(RobolectricTestRunner.class)
public class MagazineSearchResultActivityTest {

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
    public void aTagListsItsArticlesAndOpensOne() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MagazineSearchResultActivity.class)
                .putExtra("type", "tag")
                .putExtra("slug", "zona-azul")
                .putExtra("searchable", false);
        MagazineSearchResultActivity screen = Robolectric.buildActivity(MagazineSearchResultActivity.class, start).setup().get();
        long end = System.currentTimeMillis() + 5000;
        while (screen.magazine.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Magazine result = screen.magazine.getValue();
        List<String> slugs = new ArrayList<>();
        for (MagazineFeed feed : result.getResults()) {
            slugs.add(feed.getSlug());
        }
        assertEquals(List.of("como-pagar-zona-azul", "zona-azul-no-feriado"), slugs);
        screen.openArticle(slugs.get(0));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MagazineArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("como-pagar-zona-azul", next.getStringExtra("slug"));
    }
}
