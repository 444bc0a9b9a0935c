/*
 * Runs the garages map against a local BackendStub with a signed-up user and a fixed last
 * location. The screen is opened the way the home's find-parking link starts it. Pins are read
 * from ShadowMapFragment's recorded markers, matched by coordinates. Tapping a pin fills the card:
 * its detail and plans buttons must start ParkingMonthlySelectPlanActivity with GARAGE_ID, and its
 * route button, with two map packages installed, must open a picker whose row starts the
 * navigation URL.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectPlanActivity;
import br.com.dormerix.zonaazul.model.BusinessCard;
import location.LocationClient;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;
import stubs.maps.ShadowMapFragment;

/**
 * Job 6: the garages map (the home's find-parking link) shows the backend's garages as pins and in
 * its card list, and its loader goes; a card opens its garage's plans, and its
 * route the navigation app picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMapFragment.class)
public class ParkingGaragesActivityTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own stub.
     */
    private final BackendStub backend = new BackendStub();

    @Before
    public void setUp() throws Exception {
        // The backend must be listening before signUp, which sends to its port.
        backend.start(BackendStub.DEFAULT_PORT);
        BusProbe.signUp(backend.port(), "ana@example.com");
        // The device's last fix, near the garages.
        Location here = new Location("gps");
        here.setLatitude(-23.55);
        here.setLongitude(-46.64);
        // lastLocation lives on a shared singleton, so tearDown resets it to keep it from leaking
        // into other tests.
        LocationClient.getInstance(RuntimeEnvironment.getApplication()).lastLocation = here;
    }

    @After
    public void tearDown() {
        LocationClient.getInstance(RuntimeEnvironment.getApplication()).lastLocation = null;
        backend.stop();
    }

    @Test
    public void theGaragesShowAsPinsAndCards() throws Exception {
        ParkingGaragesActivity screen = openMap();
        assertNotNull(pin(-23.5475, -46.6361));
        assertNotNull(pin(-23.5614, -46.6559));
        // Two adapter items match the two pins found by openMap.
        assertEquals(2, screen.adapter.getItemCount());
        assertEquals("Garagem Centro", ((BusinessCard) screen.adapter.items.items.get(0)).getName());
        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());
        assertEquals(View.GONE, screen.binding.mapPlaceholder.getVisibility());
    }

    @Test
    public void aTappedPinShowsItsGarageCard() throws Exception {
        ParkingGaragesActivity screen = openMap();
        ShadowMapFragment.tap(pin(-23.5614, -46.6559));
        // Runs the main-looper tasks the tap posted, so businessCard and the card layout are
        // filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Garagem Paulista", screen.businessCard.getName());
        // The card id is the string "2", while the plans intent carries GARAGE_ID as the int 2.
        assertEquals("2", screen.binding.cardLayout.getCard().getId());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The card's details and plans buttons open that garage's monthly plans.
        screen.binding.cardLayout.detailButton.performClick();
        // Each getNextStartedActivity call pops one intent, so the one read at 221 is the plans
        // button's and not the detail button's.
        Intent plans = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParkingMonthlySelectPlanActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals(2, plans.getIntExtra("GARAGE_ID", -1));
        screen.binding.cardLayout.plansButton.performClick();
        assertEquals(2, shadowOf(screen).getNextStartedActivity().getIntExtra("GARAGE_ID", -1));
    }

    /** Both map apps that the navigation pickers offer, installed. */
    public static void installMapApps() {
        for (String app : new String[] {"com.google.android.apps.maps", "com.waze"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            // Registering the packages with the shadow package manager lets the app find them when
            // it builds the picker.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void theRouteButtonOpensTheNavigationAppPicked() throws Exception {
        installMapApps();
        ParkingGaragesActivity screen = openMap();
        ShadowMapFragment.tap(pin(-23.5614, -46.6559));
        shadowOf(Looper.getMainLooper()).idle();
        screen.binding.cardLayout.routeButton.performClick();
        // Advancing the looper by 100 ms lets delayed posts run so the options dialog is showing
        // before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // "Iniciar navegação" names both apps; Waze picked opens at the garage.
        assertTrue(ScreenText.of(screen).containsAll(List.of("Iniciar navegação", "Google Maps", "Waze")));
        RecyclerView rows = screen.optionsDialog.binding.recyclerView;
        // The row at index 1 must launch the package asserted below.
        rows.getChildAt(1).performClick();
        Intent navigation = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.waze", navigation.getPackage());
        // The ll value carries the tapped pin's latitude and longitude, -23.5614 and -46.6559.
        assertEquals("https://waze.com/ul?ll=-23.5614,-46.6559&navigate=yes", navigation.getDataString());
    }

    /** Opens the map from the home's link and waits until both garages of the stand-in are pinned. */
    private static ParkingGaragesActivity openMap() throws InterruptedException {
        // The explicit class name sends the link straight to MainPlusActivity rather than through
        // intent resolution.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zul-digital://find-parking"))
                .setClassName(RuntimeEnvironment.getApplication(), MainPlusActivity.class.getName());
        MainPlusActivity home = Robolectric.buildActivity(MainPlusActivity.class, link).setup().get();
        // Building the screen from the intent the home started gives it exactly the extras the
        // home sends.
        ParkingGaragesActivity screen = Robolectric.buildActivity(ParkingGaragesActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The wait lasts at most 10 seconds. Each pass advances the looper 100 ms and sleeps 20 ms
        // of real time so backend replies from other threads can arrive. On timeout it returns
        // anyway and the callers' assertions fail.
        long end = System.currentTimeMillis() + 10000;
        while ((pin(-23.5475, -46.6361) == null || pin(-23.5614, -46.6559) == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return screen;
    }

    private static ShadowMapFragment.MarkerState pin(double lat, double lng) {
        for (ShadowMapFragment.MarkerState marker : ShadowMapFragment.markers) {
            // Only visible markers count, and both coordinates must lie within 1e-4 degrees; the
            // first match wins.
            if (marker.visible && Math.abs(marker.position.latitude - lat) < 1e-4 && Math.abs(marker.position.longitude - lng) < 1e-4) {
                return marker;
            }
        }
        return null;
    }
}
