/*
 * Opens the model-year screen for a chosen model and waits for the years the backend returns. It
 * then taps the second year and checks the result handed back: the model's name with that year
 * appended, its code, and the comboId passed in, returned unchanged.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import br.com.dormerix.zonaazul.model.FipeVehicleModel;
import br.com.dormerix.zonaazul.model.form.VehicleModelValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** The insurance model search's year screen: the model's years come from the insurance service and a pick goes back. */
@RunWith(RobolectricTestRunner.class)
public class InsurerQuoteVehicleYearActivityTest {

    private final BackendStub backend = new BackendStub();

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        BusProbe.signUp(backend.port(), "ana@example.com");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aModelYearIsPickedAndHandedBack() throws Exception {
        // The extras DispatchRunnable 23 sends when a model is picked in the model search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteVehicleYearActivity.class)
                .putExtra("comboId", "vehicle")
                .putExtra("VEHICLE_EXTRA", new FipeVehicleModel("Volkswagen Polo"));
        // The screen is built without visible(). The list is measured and laid out by hand below
        // so that its rows exist as child views to click.
        InsurerQuoteVehicleYearActivity screen = Robolectric.buildActivity(InsurerQuoteVehicleYearActivity.class, intent).setup().get();
        // Polls for up to 5000 ms until years arrive. Nothing asserts inside the loop, so if the
        // years never come, the size assertion after it is what fails.
        long end = System.currentTimeMillis() + 5000;
        while (screen.getYears().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The backend returns three years for this model, so index 1 below is the middle one.
        assertEquals(3, screen.getYears().size());
        screen.list.measure(0, 0);
        screen.list.layout(0, 0, 1080, 1920);
        // Child 1 is the second row, and its year is the one appended in the expected name.
        screen.list.getChildAt(1).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        VehicleModelValue value = result.getParcelableExtra("MODEL_EXTRA");
        assertEquals("Volkswagen Polo 2020", value.getName());
        assertEquals("002101-2020", value.getFipeCode());
        // The comboId given in the request comes back unchanged in the result intent.
        assertEquals("vehicle", result.getStringExtra("comboId"));
    }
}
