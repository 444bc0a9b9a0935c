/*
 * End-to-end Robolectric test of logging two fill-ups through the fuel control screens against a
 * local backend stub. Each round goes from the dashboard to the subtype picker, then the question
 * pages and the summary, and ends at a freshly opened dashboard. Every opened controller is
 * collected in screens so tearDown can wind it down. Backend answers arrive as bus events, and
 * handOn waits for each one through the probe, failing with the server's error if a failure event
 * came instead. The test ends by checking the dashboard history on screen and the saved record
 * read straight from the backend.
 */
package br.com.dormerix.zonaazul.activity.fuel.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.events.FailureEvent;
import app.events.FuelControlDashboardLoaded;
import app.events.FuelControlSaved;
import app.events.FuelQuestionsLoaded;
import app.core5.UserSession;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.MainPlusActivityTest;
import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivityTest;
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivityTest;
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivityTest;
import br.com.dormerix.zonaazul.model.FuelType;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import com.google.gson.JsonObject;
import io.realm.RealmList;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import br.com.jalravo.ssa.R;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** A fill-up is logged step by step from the fuel control (fuel, questions, summary) and saved on the backend. */
@RunWith(RobolectricTestRunner.class)
public class FuelControlDashboardActivityTest {

    private final BackendStub backend = new BackendStub();
    /**
     * Passed to VehicleNewIpvaActivityTest.opened with each screen the test opens, and walked by
     * tearDown to pause, stop and destroy those screens.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private BusProbe probe;
    private User user;
    private Vehicle vehicle;

    @Before
    public void setUp() throws Exception {
        // Frame callbacks no longer run on their own, which is why the subtype list is measured
        // and laid out by hand further down.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        vehicle = FuelingCodeActivityTest.addVehicle(backend, user, "ABC1D23");
        vehicle.setFuelTypes(new RealmList<>(new FuelType("gasoline", "Gasolina", "Gasolina")));
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        // Screens are wound down in the order they were opened, and the probe and stored vehicles
        // are cleared before the backend stops.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        probe.close();
        FuelingCodeActivityTest.clearVehicles();
        backend.stop();
    }

    /** Waits for the answer (the screen gets it on the main thread), then lets the screen draw it. */
    private <T> void handOn(Class<T> type) throws Exception {
        T answer = probe.await(type, 10000);
        // A null result from the 10000 ms wait is treated as no answer having arrived.
        if (answer == null) {
            // Only a short 10 ms look, since a failure posted for this request would already be
            // queued when the long wait ran out; its HTTP code and error body go into the failure
            // message.
            FailureEvent failed = probe.await(FailureEvent.class, 10);
            fail(type.getSimpleName() + ": " + (failed == null ? "no answer" : failed.response.code() + " " + failed.response.errorBody().string()));
        }
        FuelingCodeActivityTest.waitFor(() -> true);
    }

    @Test
    public void aFillUpIsLoggedStepByStepAndSaved() throws Exception {
        // The vehicle is stored and selected in the session before the deep link is followed, so
        // the dashboard opens for it.
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        UserSession.selectVehicle(RuntimeEnvironment.getApplication(), vehicle);
        Intent start = MainPlusActivityTest.follow("zul-digital://control");
        FuelControlDashboardActivity dashboard = VehicleNewIpvaActivityTest.opened(screens, FuelControlDashboardActivity.class, start);
        handOn(FuelControlDashboardLoaded.class);

        // Two fill-ups of two fuels (the list's first and second rows), the second from the dashboard the first came back to.
        for (int row = 0; row < 2; row++) {
            // The fuel: the subtypes of the vehicle's fuels.
            dashboard.findViewById(R.id.fuel_dashboard_register).performClick();
            // The register button starts the picker, and this same intent is given to
            // receiveResult below so the dashboard can match the answer to its request.
            Intent pick = shadowOf(dashboard).getNextStartedActivity();
            FuelControlSubTypeActivity subType = VehicleNewIpvaActivityTest.opened(screens, FuelControlSubTypeActivity.class, pick);
            // Rows appear after the screen starts, so the test waits for both before reading or
            // tapping them.
            FuelingCodeActivityTest.waitFor(() -> subType.getFuelTypeAdapter().getItemCount() == 2);
            // Both types named, each row tall enough to tap; the tapped one is marked.
            assertEquals(List.of("Gasolina comum", "Gasolina aditivada"), InsurerDashboardActivityTest.rows(subType.binding.fuelTypeList));
            subType.binding.fuelTypeList.findViewHolderForAdapterPosition(row).itemView.performClick();
            // With frames paused, the list is measured and placed by hand at 1080 by 1920 so the
            // view holders show the selection from the click.
            subType.binding.fuelTypeList.measure(0, 0);
            subType.binding.fuelTypeList.layout(0, 0, 1080, 1920);
            assertTrue(subType.binding.fuelTypeList.findViewHolderForAdapterPosition(row).itemView.isSelected());
            // 1 - row is the other row: 1 in the first round and 0 in the second.
            assertFalse(subType.binding.fuelTypeList.findViewHolderForAdapterPosition(1 - row).itemView.isSelected());
            subType.binding.confirmButton.performClick();
            Intent picked = shadowOf(subType).getResultIntent();
            // Row 0 must hand back the common code and row 1 the premium one, in the same order as
            // the names asserted above.
            assertEquals(List.of("gasoline_common", "gasoline_premium").get(row), picked.getStringExtra("fuelType"));
            // The picker's result is delivered by hand, and that is what makes the dashboard start
            // the register screen read next.
            shadowOf(dashboard).receiveResult(pick, Activity.RESULT_OK, picked);

            // The questions, one page each.
            Intent registerIntent = shadowOf(dashboard).getNextStartedActivity();
            FuelControlRegisterActivity register = VehicleNewIpvaActivityTest.opened(screens, FuelControlRegisterActivity.class, registerIntent);
            handOn(FuelQuestionsLoaded.class);
            // Three questions mean three pages, and the loop below gives one answer per page.
            assertEquals(3, register.getQuestions().size());
            // Digits as the keyboard gives them; the field formats them with the question's decimals.
            for (String answer : new String[] {"4000", "25000", "45210"}) {
                // The step is read before waiting so that the lambda checks the pill of the page
                // now showing.
                int step = register.getCurrentStep();
                // Right after paging, the pill list may not reach this step yet or may hold no
                // view there, so the test waits for both.
                FuelingCodeActivityTest.waitFor(() -> register.getPillViews().size() > step && register.getPillViews().get(step) != null);
                register.getPillViews().get(step).customMaskedText.getInput().setText(answer);
                // The footer moves to the next page; after the third answer it starts the summary
                // screen read below.
                register.binding.footer.performClick();
                FuelingCodeActivityTest.waitFor(() -> true);
            }

            assertEquals("liters", register.getSelectedItems().get(1).getType());
            assertEquals("4000", register.getSelectedItems().get(1).getTitle());

            // The summary saves it and goes back to the dashboard.
            Intent resumeIntent = shadowOf(register).getNextStartedActivity();
            FuelControlResumeActivity resume = VehicleNewIpvaActivityTest.opened(screens, FuelControlResumeActivity.class, resumeIntent);
            resume.binding.actionButton.performClick();
            handOn(FuelControlSaved.class);
            // The summary starts a new dashboard rather than returning to the old one, so the
            // variable is replaced and the next round registers from the new screen.
            dashboard = VehicleNewIpvaActivityTest.opened(screens, FuelControlDashboardActivity.class, shadowOf(resume).getNextStartedActivity());
            handOn(FuelControlDashboardLoaded.class);
        }
        // Each history row names its fuel as the fuel type list shows it, not by its code.
        FuelControlDashboardActivity history = dashboard;
        // Polls until both subtype names show; the screen's text is the failure message.
        assertTrue(ScreenText.of(history).toString(), ScreenText.until(() -> ScreenText.of(history).containsAll(List.of("Gasolina aditivada", "Gasolina comum"))));

        // The test expects the first, common-grade fill-up at index 1, with the second fill-up
        // ahead of it.
        JsonObject saved = BusProbe.call(backend.port(), "GET", "fuel-control/dashboard?registrationPlate=ABC1D23", user.getToken(), null)
                .getAsJsonArray("items").get(1).getAsJsonObject();
        assertEquals("gasoline_common", saved.get("fuelType").getAsString());
        // The answers were typed as digits: 4000 read with two decimals is 40.00 liters, 25000 is
        // 250.00 in value, and 45210 stays whole as the odometer.
        assertEquals(40.0, saved.get("liters").getAsDouble(), 0.001);
        assertEquals(250.0, saved.get("value").getAsDouble(), 0.001);
        assertEquals(45210, saved.get("odometer").getAsLong());
    }
}
