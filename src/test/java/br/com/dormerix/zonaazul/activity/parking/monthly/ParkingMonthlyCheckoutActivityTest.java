/*
 * Tests the monthly plan checkout in Robolectric against the backend stub, with a BusProbe
 * watching the event bus. openPriced starts the checkout as the address step would: garage 1, plan
 * 11, one car, billing day 5 and an address. It waits for the pre-checkout and checks its 350
 * total. openMigration adds the migration flags and waits for the migration summary instead.
 * payWithCard taps "Confirmar" and answers the payment request with card id 7. The tests check a
 * paid order opening the success screen and its two buttons, a refused card leaving the error
 * sheet and no order, and a refused migration leaving no credential.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.ScreenText;
import app.events.MigrateConfirmErrorEvent;
import app.events.MigrateSummaryResult;
import app.events.MonthlyOrderCreateSuccessEvent;
import app.events.MonthlyPreCheckoutSuccessEvent;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.parking.monthly.Address;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.ArrayList;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The checkout of a garage's plan, opened as the address screen opens it: the plan is priced, the
 * payment screen hands back a card, the order is paid (billing stand-in) and the success screen
 * opens; a refused card brings the payment error sheet instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingMonthlyCheckoutActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    /**
     * Token for reading the credential list straight from the backend.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // The loading animation runs forever; frames are drawn only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        User user = BusProbe.signUp(backend.port(), "ana@example.com");
        token = user.getToken();
        // The backend's car has the same plate that the checkout intents carry.
        BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(), "{\"registrationPlate\":\"ABC1D23\",\"model\":\"Gol\"}");
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    private ParkingMonthlyCheckoutActivity openPriced() throws Exception {
        ParkingGarage garage = new ParkingGarage();
        garage.setGarageId(1L);
        MonthlyParkingPlans plans = new MonthlyParkingPlans();
        plans.setGarage(garage);
        Vehicle car = new Vehicle();
        car.setRegistrationPlate("ABC1D23");
        ArrayList<Vehicle> vehicles = new ArrayList<>();
        vehicles.add(car);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlyCheckoutActivity.class)
                .putExtra("MONTHLY_PARK", plans)
                .putExtra("PLAN_ID", 11)
                .putParcelableArrayListExtra("SELECTED_VEHICLES", vehicles)
                .putExtra("BILLING_DAY", 5)
                .putExtra("ADDRESS", new Address("01310100", "Av. Paulista", "1578", null, "Bela Vista", "São Paulo", "SP"));
        ParkingMonthlyCheckoutActivity screen =
                Robolectric.buildActivity(ParkingMonthlyCheckoutActivity.class, start).setup().get();
        // Waiting for the pre-checkout answer and then idling 100 ms lets the screen's state hold
        // the priced response before its total is read.
        MonthlyPreCheckoutSuccessEvent priced = probe.await(MonthlyPreCheckoutSuccessEvent.class, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The price of plan 11 for one car, as the stub answers, is 350.
        assertEquals(350f, screen.getPreCheckoutResponseState().getValue().getTotal(), 0.001f);
        return screen;
    }

    /** "Confirmar" opens the payment screen, which answers with a saved card. */
    private static void payWithCard(ParkingMonthlyCheckoutActivity screen) throws InterruptedException {
        assertTrue(ScreenText.until(() -> ScreenText.of(screen).contains("Confirmar")));
        assertTrue(ScreenText.click(screen, "Confirmar"));
        ShadowActivity.IntentForResult payment = shadowOf(screen).getNextStartedActivityForResult();
        // The payment screen must be started with request code 235. receiveResult then pairs the
        // card with that recorded request.
        assertEquals(235, payment.requestCode);
        PaymentMethod card = new PaymentMethod();
        card.setId(7L);
        card.setType("CREDIT_CARD");
        shadowOf(screen).receiveResult(payment.intent, Activity.RESULT_OK, new Intent().putExtra("paymentMethod", card));
    }

    @Test
    public void aPricedPlanIsPaidAndOpensTheSuccessScreen() throws Exception {
        ParkingMonthlyCheckoutActivity screen = openPriced();
        // The billing day picked on the step before shows in its row.
        java.util.List<String> shown = br.com.dormerix.zonaazul.ScreenText.of(screen);
        // The value is read as the text right after the "Dia da cobrança" label, in screen order,
        // and must be the BILLING_DAY extra 5. If the label were missing, indexOf would give -1
        // and the read would land on the first text.
        assertEquals("5", shown.get(shown.indexOf("Dia da cobrança") + 1));
        // Only this test switches approval on. The refused-card test leaves it unset, and that is
        // how its payment gets refused.
        backend.setPaymentsApproved(true);
        payWithCard(screen);
        MonthlyOrderCreateSuccessEvent paid = probe.await(MonthlyOrderCreateSuccessEvent.class, 5000);
        assertEquals("FINISHED", paid.result.getStatus());
        // The FINISHED order event is posted again on the default bus and the looper idled, so the
        // screen reacts by starting the success screen.
        EventBus.getDefault().post(paid);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent success = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParkingMonthlyPaymentSuccessActivity.class.getName(), success.getComponent().getClassName());

        // The success screen: the confirmation with the access instructions; help opens the monthly
        // parking's help, its button the monthly dashboard.
        ParkingMonthlyPaymentSuccessActivity done = Robolectric.buildActivity(ParkingMonthlyPaymentSuccessActivity.class, success).setup().get();
        // The success screen draws over 300 frames before its text is read.
        ScreenText.frames(300);
        assertTrue(ScreenText.of(done).toString(), ScreenText.of(done).contains("Pagamento confirmado!"));
        assertTrue(ScreenText.click(done, "Ajuda"));
        Intent help = shadowOf(done).getNextStartedActivity();
        // The help button's URL must select the monthly parking section. The URL itself is the
        // failure message.
        assertTrue(help.getStringExtra(br.com.dormerix.zonaazul.activity.WebViewActivity.ARG_URL), help.getStringExtra(br.com.dormerix.zonaazul.activity.WebViewActivity.ARG_URL).contains("section=MONTHLY_PARKING"));
        assertTrue(ScreenText.click(done, "Ver mensalidades"));
        assertEquals(ParkingMonthlyDashboardActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedCardShowsThePaymentErrorAndKeepsNoOrder() throws Exception {
        ParkingMonthlyCheckoutActivity screen = openPriced();
        payWithCard(screen);
        // The refused payment comes back as the same event type as a paid one. The screen, not the
        // event type, turns it into the error sheet.
        MonthlyOrderCreateSuccessEvent refused = probe.await(MonthlyOrderCreateSuccessEvent.class, 5000);
        EventBus.getDefault().post(refused);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The sheet state reads PAYMENT_ERROR and no monthly order is kept in the screen's state.
        assertEquals("PAYMENT_ERROR", screen.getSheetState().getValue());
        assertNull(screen.getMonthlyOrderState().getValue());
        // The last screen opened is still the payment screen: no success screen.
        assertEquals(ParkingMonthlyCheckoutActivity.PAYMENT_SCREEN, shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The checkout of a plan migrated from the garage's desk, opened as the address step opens it, with its summary. */
    private ParkingMonthlyCheckoutActivity openMigration() throws Exception {
        ParkingGarage garage = new ParkingGarage();
        garage.setGarageId(1L);
        MonthlyParkingPlans plans = new MonthlyParkingPlans();
        plans.setGarage(garage);
        Vehicle car = new Vehicle();
        car.setRegistrationPlate("ABC1D23");
        ArrayList<Vehicle> vehicles = new ArrayList<>();
        vehicles.add(car);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlyCheckoutActivity.class)
                .putExtra("MONTHLY_PARK", plans)
                .putExtra("PLAN_ID", 11)
                .putParcelableArrayListExtra("SELECTED_VEHICLES", vehicles)
                .putExtra("BILLING_DAY", 5)
                .putExtra("ADDRESS", new Address("01310100", "Av. Paulista", "1578", null, "Bela Vista", "São Paulo", "SP"))
                .putExtra("IS_MIGRATE_FLOW", true)
                .putExtra("TRACKING_MIGRATION", true);
        // With the migration flags set, the checkout asks for a migration summary instead of a
        // pre-checkout.
        ParkingMonthlyCheckoutActivity screen =
                Robolectric.buildActivity(ParkingMonthlyCheckoutActivity.class, start).setup().get();
        MigrateSummaryResult summary = probe.await(MigrateSummaryResult.class, 5000);
        // The summary is posted again on the default bus and idled in, so the screen's summary
        // state holds the 350 total.
        EventBus.getDefault().post(summary);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(350f, screen.getMigrateSummaryState().getValue().getTotal(), 0.001f);
        return screen;
    }

    @Test
    public void aRefusedMigrationShowsItsErrorAndKeepsNoPlan() throws Exception {
        ParkingMonthlyCheckoutActivity screen = openMigration();
        payWithCard(screen);
        // Payments are not approved here, so confirming the migration ends in
        // MigrateConfirmErrorEvent.
        MigrateConfirmErrorEvent refused = probe.await(MigrateConfirmErrorEvent.class, 5000);
        EventBus.getDefault().post(refused);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("PAYMENT_ERROR", screen.getSheetState().getValue());
        assertEquals(ParkingMonthlyCheckoutActivity.PAYMENT_SCREEN, shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The backend holds no credential after the refusal, so no plan was created.
        JsonObject held = BusProbe.call(backend.port(), "GET", "monthly-parking/credentials", token, null);
        assertEquals(0, held.getAsJsonArray("credentials").size());
    }
}
