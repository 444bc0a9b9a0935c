/*
 * Checks the two actions of the quote detail screen against a local backend. Hiring opens the
 * driver screen, which shows the insurer and coverage names carried by the quote extra. With live
 * chat enabled, asking for an agent first opens the requested-chat screen, and a second request
 * for the same selected plate is refused with 409. setUp stores a vehicle with a plate in the
 * session and selects it, and both agent requests repeat that plate.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core5.UserSession;
import app.events.InsuranceChatErrorEvent;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.form.InsuranceQuote;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** The quote detail: its quote is hired, and an agent is asked to talk about the vehicle (once a plate). */
@RunWith(RobolectricTestRunner.class)
public class InsurerQuoteResultDetailActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        BusProbe.signUp(backend.port(), "ana@example.com");
        Vehicle car = new Vehicle();
        car.setId(7L);
        car.setRegistrationPlate("ABC1D23");
        // The vehicle is both stored under id 7 and selected, so the screens find a current
        // vehicle and its plate.
        UserSession.putVehicle(7L, car);
        UserSession.selectVehicle(RuntimeEnvironment.getApplication(), car);
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Every test opens the same quote. liveChat only sets the enabledLiveChat extra, which the
     * agent test turns on.
     */
    private static InsurerQuoteResultDetailActivity open(boolean liveChat) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteResultDetailActivity.class)
                .putExtra("quote", new InsuranceQuote("q1", "r1", "Seguradora Alfa", "Compreensiva", "Auto"))
                .putExtra("enabledLiveChat", liveChat);
        return Robolectric.buildActivity(InsurerQuoteResultDetailActivity.class, intent).setup().visible().get();
    }

    @Test
    public void theQuoteIsHired() throws Exception {
        InsurerQuoteResultDetailActivity detail = open(false);
        assertTrue(ScreenText.click(detail, "Contratar"));
        Intent hire = shadowOf(detail).getNextStartedActivity();
        assertEquals(InsurerQuoteHireDriverActivity.class.getName(), hire.getComponent().getClassName());

        // The hire screen is built from the captured intent, so the two texts checked below can
        // only have come from the quote extra passed along.
        Activity hired = Robolectric.buildActivity(InsurerQuoteHireDriverActivity.class, hire).setup().visible().get();
        assertTrue(ScreenText.of(hired).contains("Seguradora Alfa"));
        assertTrue(ScreenText.of(hired).contains("Compreensiva"));
    }

    @Test
    public void anAgentIsAskedOnceForThePlate() throws Exception {
        InsurerQuoteResultDetailActivity detail = open(true);
        assertTrue(ScreenText.click(detail, "Falar com um corretor"));
        // The agent request goes through the backend, so the test waits until a screen start is
        // queued instead of reading the queue at once.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // getNextStartedActivity also removes this start from the queue, so the final assertNull
        // sees only what the second tap starts.
        assertEquals(InsurerQuoteChatRequestedActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The same plate again: the backend refuses, and the screen shows its error instead.
        assertTrue(ScreenText.click(detail, "Falar com um corretor"));
        InsuranceChatErrorEvent error = probe.await(InsuranceChatErrorEvent.class, 5000);
        // The backend answers 409 to the second request for the same plate.
        assertEquals(409, error.response.code());
        // Runs the error's handling on the main thread before checking that no screen was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
