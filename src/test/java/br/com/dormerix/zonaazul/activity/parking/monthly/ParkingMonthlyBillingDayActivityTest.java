/*
 * Tests the monthly plan's car step and billing day screen in Robolectric against a local backend
 * stub. setUp signs a user up and registers the ABC1D23 car on the backend. It also writes a
 * vehicle with id 1 and that plate to the default Realm, which tearDown deletes, and the car
 * step's getVehicles then offers a vehicle to pick. Each test builds the car step with plan 11 and
 * billing day 3, selects the first vehicle and continues to the billing day screen, which is
 * started for result. There "Continuar" is tapped twice, and the day screen's result is handed
 * back to the car step so the intent it starts for the address step can be checked. In migration
 * mode the first tap asks the backend for the migration's billing, and one test runs it without a
 * desk plan to get the error.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateBillingResponse;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage;
import app.events.MigrateBillingErrorEvent;
import app.events.MigrateBillingLoadedEvent;
import overlay.MessageOverlay;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import io.realm.Realm;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The day picked on the billing day screen (and a migration's billing, asked of the backend) is handed on past the car choice to the address step and the checkout. */
@RunWith(RobolectricTestRunner.class)
public class ParkingMonthlyBillingDayActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        String token = BusProbe.signUp(backend.port(), "ana@example.com").getToken();
        // The car the backend knows, with the same plate as the local vehicle written below.
        BusProbe.call(backend.port(), "POST", "vehicle", token, "{\"registrationPlate\":\"ABC1D23\",\"model\":\"Gol\"}");
        probe = new BusProbe();
        Realm realm = Realm.getDefaultInstance();
        // A local vehicle with id 1 and the plate, copied into the default Realm in one
        // transaction.
        realm.executeTransaction(r -> {
            Vehicle vehicle = new Vehicle();
            vehicle.setId(1L);
            vehicle.setRegistrationPlate("ABC1D23");
            r.copyToRealm(vehicle);
        });
        realm.close();
    }

    @After
    public void tearDown() {
        Realm realm = Realm.getDefaultInstance();
        // Every Vehicle is deleted, so the next test starts with only the one setUp writes.
        realm.executeTransaction(r -> r.where(Vehicle.class).findAll().deleteAllFromRealm());
        realm.close();
        probe.close();
        backend.stop();
    }

    /** The car step of a migration at garage 1, and the billing day screen it opens (day 3 picked). */
    private ParkingMonthlySelectCarActivity migrationCars() {
        // Garage 1 matches the garage the desk plan is registered for in the first test.
        ParkingGarage garage = new ParkingGarage();
        garage.setGarageId(1L);
        MonthlyParkingPlans plans = new MonthlyParkingPlans();
        plans.setGarage(garage);
        Intent select = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlySelectCarActivity.class)
                .putExtra("MONTHLY_PARK", plans)
                .putExtra("PLAN_ID", 11)
                .putExtra("BILLING_DAY", 3)
                .putExtra("MAX_VEHICLES", 1)
                .putExtra("IS_MIGRATE_FLOW", true);
        ParkingMonthlySelectCarActivity cars = Robolectric.buildActivity(ParkingMonthlySelectCarActivity.class, select).setup().get();
        // With the first vehicle toggled on, onContinue starts the billing day screen for result;
        // callers fetch that request from the car step.
        cars.toggle(cars.getVehicles().get(0));
        cars.onContinue();
        return cars;
    }

    @Test
    public void aMigrationsBillingIsAskedForAndHandedOn() throws Exception {
        // A desk plan for plate ABC1D23 at garage 1 with plan 11, the same garage and plan the car
        // step is given.
        backend.addDeskPlan("ABC1D23", 1, 11);
        ParkingMonthlySelectCarActivity cars = migrationCars();
        ShadowActivity.IntentForResult opened = shadowOf(cars).getNextStartedActivityForResult();
        ParkingMonthlyBillingDayActivity days = Robolectric.buildActivity(ParkingMonthlyBillingDayActivity.class, opened.intent).setup().get();
        // frames draws 300 frames. It follows every step here because the screen only updates as
        // frames are drawn.
        frames();
        assertTrue(ScreenText.click(days, "Continuar"));
        // In migration mode the first "Continuar" must bring a MigrateBillingLoadedEvent within
        // ten seconds.
        assertNotNull(probe.await(MigrateBillingLoadedEvent.class, 10000));
        frames();
        // The details are the migration's billing: the plan held at the desk, its total, as the title the plan and garage.
        assertTrue(ScreenText.of(days).toString(), ScreenText.of(days).containsAll(java.util.List.of("Valor do plano", "R$ 350,00", "Plano de ABC1D23 na Garagem Centro")));
        assertTrue(ScreenText.click(days, "Continuar"));
        frames();
        assertTrue(days.isFinishing());

        // The day screen's result intent is handed to the car step by hand, and the car step must
        // answer by starting the address step.
        shadowOf(cars).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(days).getResultIntent());
        Intent address = shadowOf(cars).getNextStartedActivity();
        assertEquals(ParkingMonthlyEnterAddressActivity.class.getName(), address.getComponent().getClassName());
        // The migration's billing travels on as a parcelable extra, with total 350 and a protocol
        // beginning "MIG-".
        MigrateBillingResponse billing = address.getParcelableExtra("MIGRATE_BILLING_RESPONSE");
        assertEquals(350f, billing.getTotal(), 0.001f);
        assertTrue(billing.getProtocol().startsWith("MIG-"));
    }

    @Test
    public void aMigrationWithoutADeskPlanShowsTheErrorAndStaysOnTheDays() throws Exception {
        ParkingMonthlySelectCarActivity cars = migrationCars();
        ParkingMonthlyBillingDayActivity days = Robolectric.buildActivity(ParkingMonthlyBillingDayActivity.class,
                shadowOf(cars).getNextStartedActivityForResult().intent).setup().get();
        frames();
        assertTrue(ScreenText.click(days, "Continuar"));
        // Without a desk plan the backend answers with an error event instead of the billing.
        assertNotNull(probe.await(MigrateBillingErrorEvent.class, 10000));
        frames();
        // The error shows as a MessageOverlay with the backend's text, while the day screen
        // neither finishes nor leaves its day prompt.
        MessageOverlay error = (MessageOverlay) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("Nenhum plano no balcão desta garagem.", error.getMessage().toString());
        assertFalse(days.isFinishing());
        assertTrue(ScreenText.of(days).contains("Escolha uma data"));
    }

    /**
     * Every frame wait in this class advances 300 frames.
     */
    private static void frames() {
        ScreenText.frames(300);
    }

    @Test
    public void theDayPickedGoesOnToTheAddressStep() {
        // The plan screen hands on the best billing day it was given: the day list opens with it picked.
        Intent select = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlySelectCarActivity.class)
                .putExtra("MONTHLY_PARK", new MonthlyParkingPlans())
                .putExtra("PLAN_ID", 11)
                .putExtra("BILLING_DAY", 3)
                .putExtra("MAX_VEHICLES", 1);
        ParkingMonthlySelectCarActivity cars = Robolectric.buildActivity(ParkingMonthlySelectCarActivity.class, select).setup().get();
        cars.toggle(cars.getVehicles().get(0));
        cars.onContinue();
        ShadowActivity.IntentForResult opened = shadowOf(cars).getNextStartedActivityForResult();
        assertEquals(ParkingMonthlyBillingDayActivity.class.getName(), opened.intent.getComponent().getClassName());

        ParkingMonthlyBillingDayActivity days = Robolectric.buildActivity(ParkingMonthlyBillingDayActivity.class, opened.intent).setup().get();
        frames();
        // "Continuar" opens the first charge's details, and there hands the day back.
        assertTrue(ScreenText.click(days, "Continuar"));
        frames();
        assertTrue(ScreenText.click(days, "Continuar"));
        frames();
        assertTrue(days.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(days).getResultCode());
        // The day given to the car step (3) comes back as BILLING_DAY. The -1 default exposes a
        // missing extra.
        assertEquals(3, shadowOf(days).getResultIntent().getIntExtra("BILLING_DAY", -1));

        shadowOf(cars).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(days).getResultIntent());
        Intent address = shadowOf(cars).getNextStartedActivity();
        assertEquals(ParkingMonthlyEnterAddressActivity.class.getName(), address.getComponent().getClassName());
        // The address step gets the day, plan id 11 and the selected vehicles, whose first entry
        // carries the plate written in setUp.
        assertEquals(3, address.getIntExtra("BILLING_DAY", -1));
        assertEquals(11, address.getIntExtra("PLAN_ID", -1));
        ArrayList<Vehicle> chosen = address.getParcelableArrayListExtra("SELECTED_VEHICLES");
        assertEquals("ABC1D23", chosen.get(0).getRegistrationPlate());
    }
}
