package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.events.HeatMapLoadedEvent;
import br.com.dormerix.zonaazul.model.User;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** Job 6: the parking heat map loads the places where cars are parked now. */
@RunWith(RobolectricTestRunner.class)
public class HeatMapActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    @Test
    public void theHeatMapShowsTheParkedCars() throws Exception {
        long vehicle = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"ABC1D23\",\"type\":\"CAR\"}").get("id").getAsLong();
        backend.addGiftCard("VALE", "5.00");
        BusProbe.call(backend.port(), "POST", "order", user.getToken(), "{\"redeemCode\":\"VALE\"}");
        BusProbe.call(backend.port(), "POST", "cad/activation", user.getToken(),
                "{\"vehicleId\":" + vehicle + ",\"lat\":-23.55,\"lng\":-46.63}");

        // The screen asks in onCreate and listens from onStart: the answer comes after it started, as over a network.
        backend.setDelayMillis(300);
        HeatMapActivity screen = Robolectric.buildActivity(HeatMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HeatMapActivity.class)).setup().get();
        assertNotNull(probe.await(HeatMapLoadedEvent.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertEquals(1, screen.getHeatMaps().size());
        assertEquals(-23.55, screen.getHeatMaps().get(0).getLatLngList().get(0).getLat(), 1e-9);
    }
}
