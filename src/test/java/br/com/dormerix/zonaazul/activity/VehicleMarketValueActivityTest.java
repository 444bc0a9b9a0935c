/*
 * Tests the vehicle market value screen under Robolectric against a local backend stub that is
 * started before each test and stopped after it. Each test builds a Polo with the same plate,
 * brand and model ids through a shared helper, varying only the version id, and passes it to the
 * screen as the VEHICLE_EXTRA parcel. With a version id the screen's price is awaited and checked
 * as a number and as shown text. Without one, its action button is followed into the model-year
 * screen and from there into the version screen, or closed with its back button.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivityTest;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.ssa.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendStub;

/** The market value of the user's vehicle: its version's price comes from the valuation; without a version, the valuation's steps open. */
@RunWith(RobolectricTestRunner.class)
public class VehicleMarketValueActivityTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own stub.
     */
    private final BackendStub backend = new BackendStub();

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * A null version id is what sends the screen into the valuation's steps instead of a price
     * lookup.
     */
    private static Vehicle polo(String versionId, Integer year) {
        Vehicle vehicle = new Vehicle();
        vehicle.setRegistrationPlate("ABC1D23");
        vehicle.setBrand("Volkswagen");
        vehicle.setBrandId("1");
        vehicle.setModel("Polo");
        vehicle.setModelId("12");
        vehicle.setVersionId(versionId);
        vehicle.setYear(year);
        return vehicle;
    }

    private static VehicleMarketValueActivity start(Vehicle vehicle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleMarketValueActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle);
        return Robolectric.buildActivity(VehicleMarketValueActivity.class, intent).setup().get();
    }

    @Test
    public void theVersionsPriceIsShown() throws Exception {
        // The Polo 1.6 of 2020: one year older than the newest, so 90% of 78000 x 1.18.
        VehicleMarketValueActivity screen = start(polo("12-2020-1", 2020));
        long end = System.currentTimeMillis() + 5000;
        // The price arrives asynchronously, so the main looper is drained every 10 ms for up to 5
        // s; a price that never comes ends the wait with null and fails the next assertion.
        while (screen.getPrice() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // 78000 x 1.18 = 92040, and 90% of 92040 = 82836.
        assertEquals(82836.0, screen.getPrice().getValue(), 0.001);
        // The text uses Brazilian grouping, a dot for thousands and a comma for decimals; contains
        // allows any currency prefix around it.
        assertTrue(screen.binding.value.getText().toString().contains("82.836,00"));
        assertEquals(View.VISIBLE, screen.binding.value.getVisibility());
    }

    @Test
    public void aVehicleWithoutVersionGoesThroughTheValuationsSteps() throws Exception {
        VehicleMarketValueActivity screen = start(polo(null, 2020));
        assertEquals(View.VISIBLE, screen.binding.action.getVisibility());

        screen.binding.action.performClick();

        // Without a version the tap starts the model-year screen with the vehicle and the pending
        // flag, and no price is ever set.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("br.com.dormerix.zonaazul.activity.VehicleModelYearActivity", started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("PENDING_VEHICLE_INFO", false));
        Vehicle sent = started.getParcelableExtra("VEHICLE_EXTRA");
        assertEquals("ABC1D23", sent.getRegistrationPlate());
        assertNull(screen.getPrice());

        // The model's years are listed; the one tapped heads its versions' stepper.
        VehicleModelYearActivity years = Robolectric.buildActivity(VehicleModelYearActivity.class, started).setup().get();
        // The stub's model has three years, listed newest first.
        assertTrue(ScreenText.until(() -> years.adapter.getItemCount() == 3));
        assertEquals(List.of("2021", "2020", "2019"), InsurerDashboardActivityTest.rows(years.binding.list));
        assertTrue(InsurerDashboardActivityTest.tapRow(years.binding.list, "2020"));
        // The tapped year starts the version screen for a result; that request's intent is
        // replayed to build it.
        VehicleModelVersionActivity versions = Robolectric.buildActivity(VehicleModelVersionActivity.class,
                shadowOf(years).getNextStartedActivityForResult().intent).setup().get();
        ScreenText.frames(100);
        assertTrue(ScreenText.of(versions).toString(), ScreenText.of(versions).containsAll(List.of("2020", "Polo 1.0", "Polo 1.6")));
    }

    @Test
    public void theYearScreensBackButtonLeavesIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleMarketValueActivity.class)
                .putExtra("VEHICLE_EXTRA", polo(null, 2020));
        // The controllers are kept here so that both screens can be destroyed once the check is
        // done.
        ActivityController<VehicleMarketValueActivity> market = Robolectric.buildActivity(VehicleMarketValueActivity.class, intent).setup();
        market.get().binding.action.performClick();
        ActivityController<VehicleModelYearActivity> years = Robolectric.buildActivity(VehicleModelYearActivity.class,
                shadowOf(market.get()).getNextStartedActivity()).setup();
        assertTrue(ScreenText.until(() -> years.get().adapter.getItemCount() == 3));

        years.get().findViewById(R.id.vehicle_valuation_back).performClick();

        assertTrue(years.get().isFinishing());
        years.destroy();
        market.destroy();
    }
}
