package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import app.events.HeatMapLoadedEvent;
import br.com.dormerix.zonaazul.model.User;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;
import stubs.maps.ShadowMapFragment;

/** Job 6: the parking heat map draws the area where cars are parked now. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMapFragment.class)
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
        ShadowMapFragment.readyMillis = 0;
        probe.close();
        backend.stop();
    }

    /** A car of the user parked at each place. */
    private void park(double[][] places) throws Exception {
        backend.addGiftCard("VALE", "7.50");
        BusProbe.call(backend.port(), "POST", "order", user.getToken(), "{\"redeemCode\":\"VALE\"}");
        for (int i = 0; i < places.length; i++) {
            long vehicle = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                    "{\"registrationPlate\":\"ABC1D2" + i + "\",\"type\":\"CAR\"}").get("id").getAsLong();
            BusProbe.call(backend.port(), "POST", "cad/activation", user.getToken(),
                    "{\"vehicleId\":" + vehicle + ",\"lat\":" + places[i][0] + ",\"lng\":" + places[i][1] + "}");
        }
    }

    @Test
    public void theHeatMapDrawsTheAreaWhereCarsAreParked() throws Exception {
        double[][] places = {{-23.55, -46.63}, {-23.56, -46.64}, {-23.54, -46.65}};
        park(places);

        // The screen asks in onCreate and listens from onStart: the answer comes after it started, as over a network.
        backend.setDelayMillis(300);
        HeatMapActivity screen = Robolectric.buildActivity(HeatMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HeatMapActivity.class)).setup().get();
        assertNotNull(probe.await(HeatMapLoadedEvent.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in's one area runs through the parked cars; the screen draws it as a polygon.
        assertEquals(1, ShadowMapFragment.polygons.size());
        List<LatLng> area = ShadowMapFragment.polygons.get(0);
        assertEquals(places.length, area.size());
        for (int i = 0; i < places.length; i++) {
            assertEquals(places[i][0], area.get(i).latitude, 1e-9);
            assertEquals(places[i][1], area.get(i).longitude, 1e-9);
        }
        // The loader that loadData put over the map goes once the area is drawn.
        assertEquals(View.GONE, screen.binding.loader.getVisibility());
    }

    /** An area that comes without its coordinates is left off the map; the other areas are drawn. */
    @Test
    public void anAreaWithoutCoordinatesIsLeftOffTheMap() throws Exception {
        park(new double[][]{{-23.55, -46.63}, {-23.56, -46.64}, {-23.54, -46.65}});
        backend.addHeatMapAreaWithoutCoordinates();
        backend.setDelayMillis(300);
        HeatMapActivity screen = Robolectric.buildActivity(HeatMapActivity.class, MainPlusActivityTest.follow("zul-digital://heat-map")).setup().get();
        assertNotNull(probe.await(HeatMapLoadedEvent.class, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowMapFragment.polygons.size());
        assertEquals(View.GONE, screen.binding.loader.getVisibility());
    }

    /** Opened from its link while the map engine still loads: the area that came first is drawn once the map is ready. */
    @Test
    public void anAreaThatComesBeforeTheMapIsDrawnWhenTheMapIsReady() throws Exception {
        park(new double[][]{{-23.55, -46.63}, {-23.56, -46.64}, {-23.54, -46.65}});
        ShadowMapFragment.readyMillis = 2000;
        Intent opened = MainPlusActivityTest.follow("zul-digital://heat-map");
        assertEquals(HeatMapActivity.class.getName(), opened.getComponent().getClassName());
        HeatMapActivity screen = Robolectric.buildActivity(HeatMapActivity.class, opened).setup().get();
        assertNotNull(probe.await(HeatMapLoadedEvent.class, 5000));
        assertEquals(0, ShadowMapFragment.polygons.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, ShadowMapFragment.polygons.size());
        assertEquals(View.GONE, screen.binding.loader.getVisibility());
    }
}
