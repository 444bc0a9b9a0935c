package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.core5.UserSession;
import app.events.AvailabilityLoaded;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.model.booking.BookingFare;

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

/** The date screen's window and the place give the fares the booking backend answers; a fare opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class BookingAvailabilityActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        // Frames are drawn only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        BusProbe.signUp(backend.port(), "ana@example.com");
        Vehicle car = new Vehicle();
        car.setId(7L);
        car.setRegistrationPlate("ABC1D23");
        UserSession.putVehicle(7L, car);
        UserSession.selectVehicle(RuntimeEnvironment.getApplication(), car);
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    @Test
    public void theFaresOfThePlaceLoadAndOpenTheirDetail() throws Exception {
        BookingAvailabilityItem place = new BookingAvailabilityItem();
        place.setId(1L);
        place.setLocalId(1L);
        place.setTitle("Estacionamento Centro");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BookingAvailabilityActivity.class)
                .putExtra("FEATURE", place)
                .putExtra("INITIAL_DATE_TIME", "2026-12-20T10:00:00")
                .putExtra("FINISH_DATE_TIME", "2026-12-20T12:00:00");
        BookingAvailabilityActivity screen = Robolectric.buildActivity(BookingAvailabilityActivity.class, start).setup().get();
        AvailabilityLoaded answer = probe.await(AvailabilityLoaded.class, 5000);
        assertNotNull(answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Estacionamento Centro", screen.availability.getValue().getItem().getTitle());
        // With a vehicle selected the screen asks for none.
        br.com.dormerix.zonaazul.ScreenText.frames(100);
        assertFalse(br.com.dormerix.zonaazul.ScreenText.of(screen).contains("Cadastre um veículo para reservar."));
        assertTrue(br.com.dormerix.zonaazul.ScreenText.of(screen).contains("Veículo: ABC1D23"));
        BookingFare fare = screen.availability.getValue().getFares().get(0);
        screen.openFare(fare);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityDetailActivity", next.getComponent().getClassName());
        assertEquals("2026-12-20T10:00:00", next.getStringExtra("INITIAL_DATE_TIME"));
    }
}
