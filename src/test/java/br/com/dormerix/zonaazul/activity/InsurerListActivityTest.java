/*
 * One Robolectric test of choosing the current insurer against a BackendStub, with a user signed
 * up in setUp. It waits for the list screen's three insurers, filters them with "beta" and taps
 * the one that remains. It then runs InsurerSelectMonthActivity, picks its tenth row, and hands
 * that screen's result back to the list. The list must then finish with RESULT_OK and the chosen
 * Insurer, including its id and renewal month.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.Insurer;
import br.com.dormerix.zonaazul.model.Vehicle;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** The current insurer: the insurers load from the backend, the search narrows them, and the pick and its renewal month go back. */
@RunWith(RobolectricTestRunner.class)
public class InsurerListActivityTest {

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
    public void theSearchedInsurerAndItsMonthGoBack() throws Exception {
        // The vehicle is only built in memory, not stored; the screen reads its plate.
        Vehicle vehicle = new Vehicle();
        vehicle.setRegistrationPlate("ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerListActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle);
        InsurerListActivity list = Robolectric.buildActivity(InsurerListActivity.class, intent).setup().visible().get();
        RecyclerView rows = list.binding.recyclerView;
        // Polls for up to five seconds, idling the main looper, until the insurers loaded from the
        // backend fill the list.
        long end = System.currentTimeMillis() + 5000;
        while (rows.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, rows.getAdapter().getItemCount());
        // The vehicle's plate shows above the search.
        assertEquals("ABC1D23", list.binding.plateView.getText().toString());

        list.binding.searchInput.getInputText().setText("beta");
        // Moves the main looper clock on by 400 ms, so that callbacks the search posted with a
        // delay run before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent monthIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(InsurerSelectMonthActivity.class.getName(), monthIntent.getComponent().getClassName());
        InsurerSelectMonthActivity month = Robolectric.buildActivity(InsurerSelectMonthActivity.class, monthIntent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Rows start at 0 for the first month, so position 9 is month 10, as the final assertion
        // expects.
        month.binding.recyclerView.findViewHolderForAdapterPosition(9).itemView.performClick();
        month.binding.confirmButton.performClick();
        // The list only finishes once it receives the month screen's result code and intent.
        shadowOf(list).receiveResult(monthIntent, shadowOf(month).getResultCode(), shadowOf(month).getResultIntent());

        ShadowActivity shadow = shadowOf(list);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Insurer back = shadow.getResultIntent().getParcelableExtra("insurer");
        assertEquals("Seguradora Beta", back.getName());
        assertEquals(Long.valueOf(2), back.getInsurerId());
        assertEquals(Integer.valueOf(10), back.getExpirationMonth());
    }
}
