/*
 * Runs the fuel hub against the backend stub, started on its default port. Before each test a user
 * is signed up and a vehicle is registered both on the server and in the Realm store. Each test
 * opens the hub either with a vehicle extra or from the home's fuel link, then polls the main
 * looper until the view model reaches Loaded or the screen finishes. It then checks what shows,
 * which screen a click starts, or that a vehicle not belonging to the user aborts the hub.
 */
package br.com.dormerix.zonaazul.activity.fuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.MainPlusActivityTest;
import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.model.Vehicle;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

import status.FuelingAbort;
import status.Loaded;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** The fuel hub of the selected vehicle: the services the backend offers for it, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class FuelDashboardActivityTest {

    private final BackendStub backend = new BackendStub();
    /**
     * The user's vehicle with its server id, set fresh in each setUp.
     */
    private Vehicle vehicle;

    @Before
    public void setUp() throws Exception {
        // With the Choreographer paused, frames are drawn only as the looper's clock is advanced,
        // which waitFor does.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        vehicle = FuelingCodeActivityTest.addVehicle(backend, BusProbe.signUp(backend.port(), "ana@example.com"), "ABC1D23");
    }

    @After
    public void tearDown() {
        // Vehicles are removed from Realm and the server is stopped, so the next test can start
        // again on the same port with a fresh vehicle.
        FuelingCodeActivityTest.clearVehicles();
        backend.stop();
    }

    private FuelDashboardActivity open(Vehicle v) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelDashboardActivity.class).putExtra("VEHICLE_EXTRA", v);
        return Robolectric.buildActivity(FuelDashboardActivity.class, intent).setup().get();
    }

    @Test
    public void theVehiclesFuelServicesShowAndPayingByTheAppOpensTheFuelingHome() throws Exception {
        FuelDashboardActivity screen = open(vehicle);
        FuelingCodeActivityTest.waitFor(() -> screen.getViewModel().getState().getValue().getState() instanceof Loaded);
        assertFalse(screen.isFinishing());
        // The backend offers three fuel services for this vehicle, one dashboard entry each.
        assertEquals(3, screen.getViewModel().getState().getValue().getDashboard().size());
        assertTrue(ScreenText.of(screen).contains("ABC1D23"));

        assertTrue(ScreenText.click(screen, "Abastecer pelo app"));
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(FuelingHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The hub's toolbar "Ajuda" (the hub opened from the home's fuel link) opens the fuel help page. */
    @Test
    public void theToolbarsHelpOpensTheFuelHelp() throws Exception {
        Intent start = MainPlusActivityTest.follow("zul-digital://fuel");
        FuelDashboardActivity screen = Robolectric.buildActivity(FuelDashboardActivity.class, start).setup().get();
        FuelingCodeActivityTest.waitFor(() -> screen.getViewModel().getState().getValue().getState() instanceof Loaded);
        // until repeats the click until it succeeds, which allows for frames still being drawn
        // after Loaded.
        assertTrue(ScreenText.until(() -> ScreenText.click(screen, "Ajuda")));
        Intent help = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra(WebViewActivity.ARG_URL).contains("section=FUEL"));
    }

    @Test
    public void aVehicleThatIsNotTheUsersClosesTheHub() throws Exception {
        // This vehicle has no id and a plate not registered for the user, so the hub is expected
        // to abort and finish.
        Vehicle other = new Vehicle();
        other.setRegistrationPlate("ZZZ9Z99");
        FuelDashboardActivity screen = open(other);
        FuelingCodeActivityTest.waitFor(screen::isFinishing);
        assertTrue(screen.getViewModel().getState().getValue().getState() instanceof FuelingAbort);
    }
}
