/*
 * Launches three submenu screens and follows the intents they start, read from each activity's
 * shadow. The help submenu is reached through a deep link that MainPlusActivityTest.follow
 * resolves, and the help centre it opens is itself built, to see the web page it starts. The
 * product and labs submenus are built directly. Interaction goes through the ScreenText helpers,
 * which poll for, click and read visible text, or through a direct select call.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import br.com.dormerix.zonaazul.model.DashboardProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The side menu's submenus open the screens their items name. */
@RunWith(RobolectricTestRunner.class)
public class SubMenuScreensTest {

    /** The help submenu (the home's help link) opens the help centre at the link's category, which shows its page. */
    @Test
    public void theHelpFaqOpensTheHelpCentreAtTheMenusCategory() throws Exception {
        // Each category runs end to end in fresh activities. The category in the link must
        // therefore survive through the submenu and the help centre into the web page's URL.
        for (String category : new String[] {"PARKING", "PAYMENTS"}) {
            Intent start = MainPlusActivityTest.follow("zul-digital://help/faq/category/" + category);
            SubMenuHelpActivity screen = Robolectric.buildActivity(SubMenuHelpActivity.class, start).setup().get();
            // The help submenu is expected to list four items.
            assertEquals(4, screen.menuItems.size());
            assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Dúvidas frequentes")));
            assertTrue(ScreenText.click(screen, "Dúvidas frequentes"));
            Intent centre = Shadows.shadowOf(screen).getNextStartedActivity();
            assertEquals(HelpCenterActivity.class.getName(), centre.getComponent().getClassName());
            // No click is made here: the help centre starts the web view during its own setup and
            // finishes itself, so the page intent is already waiting.
            HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class, centre).setup().get();
            Intent page = Shadows.shadowOf(help).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra(WebViewActivity.ARG_URL).contains("category=" + category));
            assertTrue(help.isFinishing());
        }
    }

    @Test
    public void parkingCreditsOpenTheOrderProductList() {
        SubMenuProductActivity screen = Robolectric.buildActivity(SubMenuProductActivity.class).setup().get();
        // Selecting the ZONA_AZUL product must start the product list in ORDER mode. The target is
        // compared by class name as a string.
        screen.select(new DashboardProduct("ZONA_AZUL", "Créditos"));
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("br.com.dormerix.zonaazul.activity.ProductListActivity", next.getComponent().getClassName());
        assertEquals("ORDER", next.getStringExtra("paymentType"));
    }

    @Test
    public void labsLoadMoreShowsItsLoadingRowUntilTheDeferredEnd() throws Exception {
        SubMenuLabsActivity screen = Robolectric.buildActivity(SubMenuLabsActivity.class).setup().get();
        // ScreenText.until polls until the labs list has rendered its load-more row.
        assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Carregar mais")));
        assertTrue(ScreenText.click(screen, "Carregar mais"));
        assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Carregando mais…")));
        // Moves the frame clock forward by 3000 so the deferred end of the load can run. Only
        // after that is the loading row expected to disappear.
        ScreenText.frames(3000);
        assertTrue(ScreenText.until(() -> !ScreenText.of(screen).contains("Carregando mais…")));
    }
}
