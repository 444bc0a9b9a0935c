/*
 * Runs the home screen, MainPlusActivity, against the backend on BackendStub.DEFAULT_PORT. The
 * signed-up user has a vehicle that exists both at the backend and in the local Realm. Without a
 * cached city the city sheet opens expanded, typing a search loads cities, and tapping one caches
 * it and loads the home's dashboard for it. With a city cached the sheet stays closed until the
 * title showing the city's name is tapped. ActivationFeatures.defaultCityCode and the Realm
 * objects are shared state, so tearDown puts them back after each test.
 */
package br.com.dormerix.zonaazul.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.core5.ActivationFeatures;
import app.core5.CityResolver;
import app.core5.UserSession;
import app.events.CitiesLoaded;
import app.events.ListEventC;
import br.com.dormerix.zonaazul.activity.MainPlusActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** Choose the city: the home without a city opens the city search; a picked city loads the home. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityBottomSheetTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        // Frame callbacks run only when the test advances them, not on their own.
        ShadowChoreographer.setPaused(true);
        // A flavour whose city has no built-in default: the home has no city until one is picked.
        ActivationFeatures.defaultCityCode = "SAO";
        // The backend starts before the sign-up and vehicle calls that go to its port.
        backend.start(BackendStub.DEFAULT_PORT);
        User user = BusProbe.signUp(backend.port(), "lia@example.com");
        // The vehicle is created at the backend with the user's token, and the id returned is
        // reused locally so both sides agree on it.
        long id = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"RIO2A34\",\"type\":\"CAR\"}").get("id").getAsLong();
        Vehicle vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setType("CAR");
        vehicle.setRegistrationPlate("RIO2A34");
        // saveVehicle stores the vehicle and makes it the selected one, so the home has a vehicle
        // to show.
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        // defaultCityCode is static, so it is set back to "SSA" for the tests that follow.
        ActivationFeatures.defaultCityCode = "SSA";
        probe.close();
        // Vehicles, dashboard vehicles and cities are deleted in one transaction, so the next test
        // starts without any of them.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.where(Vehicle.class).findAll().deleteAllFromRealm();
            r.where(DashboardVehicle.class).findAll().deleteAllFromRealm();
            r.where(City.class).findAll().deleteAllFromRealm();
        });
        realm.close();
        // The backend is stopped last, after the local data is gone.
        backend.stop();
    }

    /** Answers are handed to the main looper from OkHttp's thread: it runs until [done] holds. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Gives up after 5000 ms; the final assert checks once more, so a condition met on the
        // last pass still succeeds.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets OkHttp's thread post its answer before the looper is idled
            // again.
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aSearchedCityIsPickedAndTheHomeLoadsForIt() throws Exception {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MainPlusActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // setup runs the home through create, start and resume.
        MainPlusActivity screen = Robolectric.buildActivity(MainPlusActivity.class, home).setup().get();
        SelectCityBottomSheet sheet = screen.getBinding().citySheet;
        // With no city cached, the sheet starts expanded.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.behavior.getState());

        // The search runs 300 ms after the last letter typed.
        sheet.binding.searchInput.getInputText().setText("rio");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // The event only shows the answer arrived; the sheet's list is set later on the main
        // looper, hence the wait below.
        assertNotNull(probe.await(CitiesLoaded.class, 5000));
        until(() -> sheet.cities != null);
        // Only one city matches, and the empty-state text is hidden once there are results.
        assertEquals(1, sheet.cities.size());
        assertEquals(View.GONE, sheet.binding.emptyText.getVisibility());

        // The row's tap, as the list adapter hands it on.
        sheet.cityAdapter.itemClickListener.onItemClick(null, sheet.cities.get(0), 0);
        // Idling again lets the tap's work run before the home's data is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertNotNull(probe.await(ListEventC.class, 5000));
        // The dashboard fills only after the ListEventC answer is handled on the main looper.
        until(() -> screen.getDashboardAdapter().getItemCount() > 0);

        // The city picked is cached by CityResolver and becomes the screen's current city, and the
        // first dashboard is titled with the stored vehicle's plate.
        assertEquals("RIO", CityResolver.getCachedCity().getCityCode());
        assertEquals("RIO", screen.currentCity.getCityCode());
        assertEquals("RIO2A34", screen.getDashboardAdapter().getDashboards().get(0).getTitle());
    }

    /** With a city cached the search stays closed, and the city's name on the home opens it to change the city. */
    @Test
    public void theCachedCitysNameOpensTheSearch() throws Exception {
        // Saving a city before the screen starts is what keeps the sheet from opening.
        CityResolver.saveCity(new City("2", "Rio de Janeiro", "RIO", "RJ"));
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MainPlusActivity.class);
        MainPlusActivity screen = Robolectric.buildActivity(MainPlusActivity.class, home).setup().get();
        SelectCityBottomSheet sheet = screen.getBinding().citySheet;
        assertTrue(sheet.behavior.getState() != BottomSheetBehavior.STATE_EXPANDED);

        assertEquals("Rio de Janeiro", screen.titleView.getText().toString());
        // The title shows the cached city's name and, when tapped, expands the sheet.
        screen.titleView.performClick();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.behavior.getState());
    }
}
