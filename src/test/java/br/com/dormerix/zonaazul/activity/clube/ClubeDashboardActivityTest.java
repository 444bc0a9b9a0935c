/*
 * Exercises the Clube screens under Robolectric against a local BackendStub. Each link variant
 * opens the home, which starts the dashboard; its subscribe button leads to the details screen,
 * whose subscribe sends a lead and starts the thank-you screen with the same content value.
 * Activities are built through open so tearDown can destroy them, and next waits for starts that
 * come from background work. Further tests cover a failed lead that starts nothing, and the
 * dashboard's help and home buttons.
 */
package br.com.dormerix.zonaazul.activity.clube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.core5.CityResolver;
import app.core5.UserSession;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.MainPlusActivity;
import br.com.dormerix.zonaazul.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.DashboardVehicle;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import io.realm.Realm;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** The Clube: the offer opens the benefits, whose subscribe button sends the lead and thanks; the dashboard's buttons open help or go home. */
@RunWith(RobolectricTestRunner.class)
public class ClubeDashboardActivityTest {

    private final BackendStub backend = new BackendStub();
    /**
     * Every controller built by open, kept so tearDown can run each one through pause, stop and
     * destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        // Screens are destroyed before the Realm rows they may read are deleted and before the
        // server stops.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        Realm realm = Realm.getDefaultInstance();
        // Vehicles, dashboard vehicles and cities saved by a test are cleared in one transaction
        // so the next test starts with none.
        realm.executeTransaction(r -> {
            r.where(Vehicle.class).findAll().deleteAllFromRealm();
            r.where(DashboardVehicle.class).findAll().deleteAllFromRealm();
            r.where(City.class).findAll().deleteAllFromRealm();
        });
        realm.close();
        backend.stop();
    }

    /**
     * Polls for up to 5 s, idling the main looper every 10 ms, until the activity has started
     * another; after the deadline getNextStartedActivity returns null and the caller's assertion
     * fails.
     */
    private static Intent next(Activity from) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return shadowOf(from).getNextStartedActivity();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before it is handed back.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Each variant's link shows a visitor the offer; subscribing sends that variant's lead and thanks. */
    @Test
    public void aVisitorSubscribesToTheOfferItsLinkOpens() throws Exception {
        User user = BusProbe.signUp(backend.port(), "ana@example.com");
        Vehicle vehicle = new Vehicle();
        // The vehicle id comes from the server's answer, so the session's vehicle matches the one
        // registered.
        vehicle.setId(BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(), "{\"registrationPlate\":\"ABC1D23\"}").get("id").getAsLong());
        vehicle.setRegistrationPlate("ABC1D23");
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        CityResolver.saveCity(new City("1", "São Paulo", "SAO", "SP"));
        // Each pair is a link and the content value its screens must pass on; the first link
        // carries no content, and the second names it in its path.
        String[][] links = {{"zul-digital://club", "FAKE_DOOR_A"}, {"zul-digital://club/offer/content/FAKE_DOOR_B", "FAKE_DOOR_B"}};
        for (String[] link : links) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0])).setClassName(RuntimeEnvironment.getApplication(), MainPlusActivity.class.getName());
            MainPlusActivity home = open(MainPlusActivity.class, view);
            // The home is expected to start the dashboard at once from the link, so its next
            // started activity is opened directly.
            ClubeDashboardActivity dashboard = open(ClubeDashboardActivity.class, shadowOf(home).getNextStartedActivity());
            assertTrue(ScreenText.until(() -> ScreenText.of(dashboard).contains("Quero assinar")));
            assertTrue(ScreenText.click(dashboard, "Quero assinar"));
            Intent toDetails = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(link[1], toDetails.getStringExtra("content"));
            ClubeDetailsActivity details = open(ClubeDetailsActivity.class, toDetails);
            assertTrue(ScreenText.until(() -> ScreenText.of(details).contains("Quero assinar")));
            assertTrue(ScreenText.click(details, "Quero assinar"));
            // The thanks screen starts only after the lead request answers, so next waits for it
            // instead of reading it at once.
            Intent thanks = next(details);
            assertEquals(ClubeThankYouActivity.class.getName(), thanks.getComponent().getClassName());
            assertEquals(link[1], thanks.getStringExtra("content"));
        }
        // One lead per variant, in loop order, must reach the server.
        assertEquals(List.of("FAKE_DOOR_A", "FAKE_DOOR_B"), backend.leads);
    }

    @Test
    public void aLeadThatDoesNotReachTheClubeThanksNobody() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ClubeDetailsActivity.class).putExtra("content", "FAKE_DOOR_B");
        ClubeDetailsActivity screen = open(ClubeDetailsActivity.class, start);
        // The server is stopped after the screen opens, so the lead sent on the tap cannot arrive.
        backend.stop();
        assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Quero assinar")));
        assertTrue(ScreenText.click(screen, "Quero assinar"));
        // Two rounds of sleeping and idling give the failed request time to return and its
        // callback time to run on the main looper before the check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // With the lead failed, no thanks screen or any other activity may have been started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theDashboardOpensHelpAndGoesHome() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ClubeDashboardActivity.class).putExtra("content", "FAKE_DOOR_B");
        ClubeDashboardActivity screen = open(ClubeDashboardActivity.class, start);
        assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Ajuda")));
        assertTrue(ScreenText.click(screen, "Ajuda"));
        // Help opens the web view screen; next waits in case the start is not immediate.
        assertEquals(WebViewActivity.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(ScreenText.click(screen, "Voltar ao início"));
        // Voltar ao início must finish the dashboard; until polls until isFinishing turns true.
        assertTrue(ScreenText.until(screen::isFinishing));
    }
}
