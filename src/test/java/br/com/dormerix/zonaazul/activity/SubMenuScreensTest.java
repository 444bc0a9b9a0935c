package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.model.DashboardProduct;
import br.com.dormerix.zonaazul.model.SubMenu;
import br.com.jalravo.ssa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The side menu's submenus open the screens their items name. */
@RunWith(RobolectricTestRunner.class)
public class SubMenuScreensTest {

    @Test
    public void theHelpFaqOpensTheHelpCentreAtTheMenusCategory() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SubMenuHelpActivity.class).putExtra("category", "PARKING");
        SubMenuHelpActivity screen = Robolectric.buildActivity(SubMenuHelpActivity.class, start).setup().get();
        assertEquals(4, screen.menuItems.size());
        screen.onSubMenuItemClick(new SubMenu(R.id.menu_secondary_faq, null, null));
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra(WebViewActivity.ARG_URL).contains("category=PARKING"));
    }

    @Test
    public void parkingCreditsOpenTheOrderProductList() {
        SubMenuProductActivity screen = Robolectric.buildActivity(SubMenuProductActivity.class).setup().get();
        screen.select(new DashboardProduct("ZONA_AZUL", "Créditos"));
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("br.com.dormerix.zonaazul.activity.ProductListActivity", next.getComponent().getClassName());
        assertEquals("ORDER", next.getStringExtra("paymentType"));
    }

    @Test
    public void labsLoadMoreShowsItsLoadingRowUntilTheDeferredEnd() throws Exception {
        SubMenuLabsActivity screen = Robolectric.buildActivity(SubMenuLabsActivity.class).setup().get();
        assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Carregar mais")));
        assertTrue(ScreenText.click(screen, "Carregar mais"));
        assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Carregando mais…")));
        ScreenText.frames(3000);
        assertTrue(ScreenText.until(() -> !ScreenText.of(screen).contains("Carregando mais…")));
    }
}
