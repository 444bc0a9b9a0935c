/*
 * Robolectric test that starts the station list screen against a local backend stub after a
 * sign-up, waits for its stations holder to get a value, and checks the list is non-empty with a
 * named first station.
 */
package br.com.dormerix.zonaazul.activity.fuel.control;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import br.com.dormerix.zonaazul.model.BusinessCard;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** The fuel log's station list comes from the fueling backend. */
@RunWith(RobolectricTestRunner.class)
public class FuelControlGasStationListActivityTest {

    private final BackendStub backend = new BackendStub();

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        // The returned user is not kept; only the sign-up call itself matters here.
        BusProbe.signUp(backend.port(), "ana@example.com");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theStationsLoadFromTheBackend() throws Exception {
        FuelControlGasStationListActivity screen = Robolectric.buildActivity(FuelControlGasStationListActivity.class).setup().get();
        // Polls for up to 5 seconds, running queued main-looper tasks every 10 ms so the backend's
        // answer can reach the screen.
        long end = System.currentTimeMillis() + 5000;
        while (screen.stations.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // If the deadline passed with no value, this is null and assertNotNull fails.
        List<BusinessCard> stations = screen.stations.getValue();
        assertNotNull(stations);
        assertTrue(stations.size() > 0);
        assertNotNull(stations.get(0).getName());
    }
}
