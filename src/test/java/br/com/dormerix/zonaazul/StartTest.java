/*
 * Launches the app through its manifest launcher under Robolectric against a local backend stub.
 * It checks which screen the launcher starts for a signed-out and for a signed-in user, and that
 * the support centre reached from the home lists channels that open web pages. Each test first
 * shapes the stored state (Realm rows, the session vehicle and city, a backend sign-up), then
 * calls launch to read the splash's next intent and builds that screen itself, because Robolectric
 * only records started activities.
 */
package br.com.dormerix.zonaazul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import app.core5.CityResolver;
import app.core5.UserSession;
import app.events.ListEventC;
import br.com.dormerix.zonaazul.activity.MainPlusActivity;
import br.com.dormerix.zonaazul.activity.MainPlusActivityTest;
import br.com.dormerix.zonaazul.activity.SupportCenterActivity;
import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.activity.WelcomeActivity;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.DashboardVehicle;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import io.realm.Realm;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** The program's start: the launcher leads a signed-out user to the welcome screen, a signed-in one to the home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A new stub for each test instance; setUp starts it and tearDown stops it, so no backend
     * state carries over between tests.
     */
    private final BackendStub backend = new BackendStub();

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        // Deletes every user, vehicle, dashboard vehicle and city row in one transaction, so a
        // signed-in state written by one test cannot lead the next test's launch to the home.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.where(User.class).findAll().deleteAllFromRealm();
            r.where(Vehicle.class).findAll().deleteAllFromRealm();
            r.where(DashboardVehicle.class).findAll().deleteAllFromRealm();
            r.where(City.class).findAll().deleteAllFromRealm();
        });
        realm.close();
        backend.stop();
    }

    /** Launches the manifest's launcher activity the way Android does; returns the screen it opens next. */
    private static Intent launch() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving MAIN/LAUNCHER within the app's own package finds whatever activity the
        // manifest marks as launcher, so the test follows the manifest instead of naming a class.
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher in the manifest", info);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        launch.setClassName(app, info.activityInfo.name);

        // setup drives the splash through create, start and resume; idling the main looper
        // afterwards runs the work it posted, so the screen it starts is recorded before the
        // intent is read.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("[screen] " + launcher.getSimpleName() + ": " + ScreenText.of(splash));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void aSignedOutUserReachesTheWelcomeScreen() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        // Removing every user is what makes the launch see a signed-out state.
        realm.executeTransaction(r -> r.where(User.class).findAll().deleteAllFromRealm());
        realm.close();

        Intent next = launch();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[screen] WelcomeActivity: " + ScreenText.of(welcome));
    }

    @Test
    public void aSignedInUserReachesTheHomeWithItsCards() throws Exception {
        // Signs up on the stub; the launch below is expected to reach the home, so this leaves a
        // signed-in user.
        User user = BusProbe.signUp(backend.port(), "ana@example.com");
        long id = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"ABC1D23\",\"type\":\"CAR\"}").get("id").getAsLong();
        Vehicle vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setRegistrationPlate("ABC1D23");
        // The vehicle, carrying the id the backend gave, and the city are stored locally as the
        // home's current ones before launching.
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        CityResolver.saveCity(new City("1", "São Paulo", "SAO", "SP"));

        Intent next = launch();
        assertEquals(MainPlusActivity.class.getName(), next.getComponent().getClassName());
        ShadowChoreographer.setPaused(true);
        // The probe is made before the home is built, so the ListEventC that its creation sets off
        // is not missed.
        BusProbe probe = new BusProbe();
        MainPlusActivity home = Robolectric.buildActivity(MainPlusActivity.class, next).setup().get();
        assertNotNull(probe.await(ListEventC.class, 5000));
        probe.close();
        // The adapter fills from an answer handled on the main thread, so frames run until more
        // than one card is there (at most 10 s); the first two must be the parking card, then the
        // taxes card.
        assertTrue(ScreenText.until(() -> home.getDashboardAdapter().getItemCount() > 1));
        assertEquals("ZONA_AZUL", home.getDashboardAdapter().getDashboards().get(0).getId());
        assertEquals("TAXES", home.getDashboardAdapter().getDashboards().get(1).getId());
        StringBuilder cards = new StringBuilder();
        for (br.com.dormerix.zonaazul.model.Dashboard card : home.getDashboardAdapter().getDashboards()) cards.append(card.getTitle()).append("; ");
        System.out.println("[screen] MainPlusActivity: " + ScreenText.of(home) + " cards: " + cards);
    }

    /** The start activates the remote configuration; the support centre (the home's support link) lists its channels, and each opens. */
    @Test
    public void theStartsConfigurationListsTheSupportCentresChannels() throws Exception {
        BusProbe.signUp(backend.port(), "ana@example.com");
        assertEquals(MainPlusActivity.class.getName(), launch().getComponent().getClassName());
        // Follows the home's support link; the returned intent opens the support centre, which
        // must list exactly two channels.
        Intent opened = MainPlusActivityTest.follow("zul-digital://support");
        SupportCenterActivity screen = Robolectric.buildActivity(SupportCenterActivity.class, opened).setup().get();
        android.view.ViewGroup items = screen.findViewById(br.com.jalravo.ssa.R.id.support_center_items);
        assertEquals(2, items.getChildCount());
        String[] pages = {"http://127.0.0.1:18080/help", "http://127.0.0.1:18080/help?section=CONTACT"};
        // Each tap must start the web screen with the page for that position.
        // getNextStartedActivity consumes the intent, so each round sees only its own tap.
        for (int i = 0; i < 2; i++) {
            items.getChildAt(i).performClick();
            Intent web = shadowOf(screen).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(pages[i], web.getStringExtra(WebViewActivity.ARG_URL));
        }
    }
}
