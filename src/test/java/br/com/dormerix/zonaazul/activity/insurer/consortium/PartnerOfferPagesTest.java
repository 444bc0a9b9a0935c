/*
 * Opens three partner offer pages in turn and checks that each shows one of its questions and that
 * its button starts the expected screen. Two pages open a link with ACTION_VIEW. The maintenance
 * page takes its questions from a remote JSON value and opens the maintenance dashboard.
 */
package br.com.dormerix.zonaazul.activity.insurer.consortium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.MaintenanceDashboardActivity;
import br.com.dormerix.zonaazul.activity.insurer.equity.CarEquityFaqActivity;
import br.com.dormerix.zonaazul.activity.maintenance.MaintenanceFaqActivity;
import br.com.dormerix.zonaazul.utils.ViewUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The partner offer pages: each shows its questions, and its button opens the partner's chat or the services. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PartnerOfferPagesTest {

    private static Activity open(Class<? extends Activity> page) {
        Activity screen = Robolectric.buildActivity(page).setup().visible().get();
        // Idles the main looper so that work posted while the page was built has run before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void assertShows(Activity screen, String text) {
        String shown = String.join("|", ScreenText.of(screen));
        // The failure message is all the text shown, so a failed check prints what the page did
        // show.
        assertTrue(shown, shown.contains(text));
    }

    private static Intent tap(Activity screen, String button) {
        assertTrue(button, ScreenText.click(screen, button));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the tap started nothing, and the first getAction or getComponent call
        // on it below then fails.
        return shadowOf(screen).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        // remoteValues is static and the test replaces it, so it is reset to an empty object to
        // keep the maintenance questions out of later tests.
        ViewUtils.remoteValues = new JSONObject();
    }

    @Test
    public void eachPageShowsItsContentAndItsButtonOpensItsLink() throws Exception {
        Activity consortium = open(ConsortiumFaqActivity.class);
        assertShows(consortium, "Eu preciso ter muito dinheiro para começar um consórcio?");
        Intent chat = tap(consortium, "Simular");
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // Only a percent-encoded fragment of the link is checked, not the whole link.
        assertTrue(chat.getData().toString().contains("Cons%C3%B3rcio"));

        Activity equity = open(CarEquityFaqActivity.class);
        assertShows(equity, "Como funciona o empréstimo com garantia?");
        Intent loan = tap(equity, "Simular");
        assertEquals(Intent.ACTION_VIEW, loan.getAction());
        assertTrue(loan.getData().toString().contains("Garantia%20de%20Ve%C3%ADculo"));

        // The maintenance page's questions are a remote value.
        ViewUtils.remoteValues = new JSONObject().put("maintenance_faq",
                "{\"title\":\"Manutenção\",\"faq\":[{\"question\":\"Onde faço a revisão?\",\"answer\":\"Nas oficinas parceiras.\"}]}");
        Activity maintenance = open(MaintenanceFaqActivity.class);
        assertShows(maintenance, "Onde faço a revisão?");
        Intent services = tap(maintenance, "Ver serviços");
        assertEquals(MaintenanceDashboardActivity.class.getName(), services.getComponent().getClassName());
    }
}
