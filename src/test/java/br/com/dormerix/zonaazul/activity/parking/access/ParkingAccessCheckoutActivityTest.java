/*
 * Tests buying garage access in Robolectric against a local backend stub, with a BusProbe that
 * captures the events the screens post. Helpers open the dashboard through the home's link and
 * follow its buy button to the checkout. Another helper waits for an answer on the probe and then
 * idles the main looper so the screen can draw it, and a third feeds a card back as the payment
 * screen's result. The tests cover two purchases and the per-garage statements, paying before a
 * vehicle type is picked, a refused challenge, and a status poll aimed at a parking order's id.
 * setUp keeps the signed-up user's token for direct backend calls. tearDown resets the static
 * device approval flag before it closes the probe and the stub.
 */
package br.com.dormerix.zonaazul.activity.parking.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import app.events.ChallengeFailure;
import app.events.OrderLoaded;
import app.events.LongHolderC;
import app.events.OrderErrorEvent;
import app.events.OrderStatusEvent;
import app.events.SimpleEvent;
import app.events.OrderUpdateEvent;
import app.events.PreCheckoutResponseEvent;
import app.events.UploadFailureEvent;
import activity.base.BaseActivity4;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.MainPlusActivityTest;
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivityTest;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;
import threeds.ThreeDSecureDevice;

/** Garage access: a vehicle type picked from the dashboard's checkout, priced, paid with a card chosen on the payment screen, polled until paid, and listed. */
@RunWith(RobolectricTestRunner.class)
public class ParkingAccessCheckoutActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    /**
     * Token used by BusProbe.call to read backend state directly, outside the screens.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // The loading animation runs forever; frames are drawn only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        token = BusProbe.signUp(backend.port(), "ana@example.com").getToken();
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        ThreeDSecureDevice.setApproved(false);
        probe.close();
        backend.stop();
    }

    /** Waits for the answer (the screen gets it on the main thread), then lets the screen draw it. */
    private <T> T answer(Class<T> type) throws InterruptedException {
        // Blocks for up to five seconds until the probe sees the first event of that type.
        T event = probe.await(type, 5000);
        // The probe sees the event as soon as it is posted, but the screen handles it on the main
        // looper. Idling 100 ms lets the screen react before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return event;
    }

    /** The dashboard as the home's link opens it. */
    private static ParkingAccessDashboardActivity dashboardFromTheHome() {
        // MainPlusActivityTest.follow gives the intent the home would start for this link. The
        // class check fails at once if the link routes somewhere else.
        Intent start = MainPlusActivityTest.follow("zul-digital://parking-access");
        assertEquals(ParkingAccessDashboardActivity.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildActivity(ParkingAccessDashboardActivity.class, start).setup().get();
    }

    /** Opens the dashboard from the home, taps its buy button and opens the checkout it asks for, priced. */
    private ParkingAccessCheckoutActivity checkoutFromTheDashboard() throws Exception {
        ParkingAccessDashboardActivity dashboard = dashboardFromTheHome();
        // A zero balance shows that the dashboard has finished loading.
        assertTrue(ScreenText.until(() -> ScreenText.of(dashboard).contains("Saldo R$ 0,00")));
        assertTrue(ScreenText.click(dashboard, "Comprar acessos"));
        // The checkout is started for result, so its intent is taken from the for-result queue.
        Intent start = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        ParkingAccessCheckoutActivity screen = Robolectric.buildActivity(ParkingAccessCheckoutActivity.class, start).setup().get();
        // The first pre-checkout answer prices the checkout before any vehicle type is picked. The
        // 100 frames then draw it.
        answer(PreCheckoutResponseEvent.class);
        ScreenText.frames(100);
        return screen;
    }

    /** Taps "Pagar" and hands back the card chosen on the payment screen. */
    private void payWithCard(ParkingAccessCheckoutActivity screen) {
        assertTrue(ScreenText.click(screen, "Pagar"));
        ShadowActivity.IntentForResult payment = shadowOf(screen).getNextStartedActivityForResult();
        // "Pagar" must start the payment screen for result. That request is then answered with
        // RESULT_OK and a credit card with id 7, as the payment screen would answer.
        assertEquals(BaseActivity4.PAYMENT_SCREEN, payment.intent.getComponent().getClassName());
        PaymentMethod card = new PaymentMethod();
        card.setId(7L);
        card.setType("CREDIT_CARD");
        shadowOf(screen).receiveResult(payment.intent, Activity.RESULT_OK, new Intent().putExtra("paymentMethod", card));
    }

    /**
     * Two accesses bought from the dashboard (a motorcycle's, then a car's)
     * each show there as its checkout closes (the second paid with the saved card picked); each garage's statement lists its own orders only.
     */
    @Test
    public void eachAccessBoughtShowsOnTheDashboardAsItsCheckoutCloses() throws Exception {
        ParkingAccessDashboardActivity dashboard = dashboardFromTheHome();
        assertTrue(ScreenText.until(() -> ScreenText.of(dashboard).contains("Saldo R$ 0,00")));
        // Both switches are needed for a paid order: one makes the backend approve payments, the
        // other makes the device pass the challenge. tearDown resets only the device flag.
        backend.setPaymentsApproved(true);
        ThreeDSecureDevice.setApproved(true);
        // Each row holds the type button to tap, the order value expected once that type is
        // picked, and the dashboard line expected once its checkout closes. For example,
        // MOTORCYCLE must price at 8.0 and then show "● MOTORCYCLE: 1 acesso(s)".
        String[][] buys = {{"MOTORCYCLE", "8.0", "● MOTORCYCLE: 1 acesso(s)"}, {"CAR", "15.0", "○ CAR: 1 acesso(s)"}};
        for (String[] buy : buys) {
            assertTrue(ScreenText.click(dashboard, "Comprar acessos"));
            Intent start = shadowOf(dashboard).getNextStartedActivityForResult().intent;
            ParkingAccessCheckoutActivity screen = Robolectric.buildActivity(ParkingAccessCheckoutActivity.class, start).setup().get();
            answer(PreCheckoutResponseEvent.class);
            ScreenText.frames(100);
            assertTrue(ScreenText.click(screen, buy[0]));
            // Picking a type triggers a second pre-checkout, and its order value must equal the
            // row's value within 0.001.
            assertEquals(Float.parseFloat(buy[1]), answer(PreCheckoutResponseEvent.class).preCheckout.getOrder().getValue(), 0.001f);
            // The first access is paid with a card typed on the card form, which saves it; the
            // second with that card picked among the saved ones.
            assertTrue(ScreenText.click(screen, "Pagar"));
            if (buy[0].equals("MOTORCYCLE")) FuelingCodeActivityTest.payWithANewCard(screen, backend, "4111111111111111", true);
            else FuelingCodeActivityTest.payWithASavedCard(screen, "Cartão final 1111");
            // Paying first puts the order in AUTH_CHALLENGE. The loaded order is awaited before
            // the clock moves.
            assertEquals("AUTH_CHALLENGE", probe.await(OrderUpdateEvent.class, 10000).order.getStatus());
            assertNotNull(probe.await(OrderLoaded.class, 10000));
            // Main-thread work queued after the order loads runs only as the clock moves. The
            // looper is therefore advanced 2600 ms before the FINISHED status answer is awaited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
            assertEquals("FINISHED", answer(OrderStatusEvent.class).order.getStatus());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            // The checkout finishes only after its last dialog is dismissed and the looper runs,
            // which the next line checks.
            ShadowDialog.getLatestDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isFinishing());
            // The started intent is reused to hand the checkout's result code and intent to the
            // dashboard, which must then show the row's line.
            shadowOf(dashboard).receiveResult(start, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            assertTrue(ScreenText.until(() -> ScreenText.of(dashboard).contains(buy[2])));
        }
        // After the car's purchase the motorcycle line must still be there, so a second purchase
        // adds a line instead of replacing the first.
        assertTrue(ScreenText.of(dashboard).contains("● MOTORCYCLE: 1 acesso(s)"));

        // Two parking orders are created directly on the backend, one per parkingId, so the
        // statements have orders to separate.
        long first = BusProbe.call(backend.port(), "POST", "parking/order", token, "{\"parkingId\":\"1\"}").get("id").getAsLong();
        long second = BusProbe.call(backend.port(), "POST", "parking/order", token, "{\"parkingId\":\"2\"}").get("id").getAsLong();
        // Each row holds a garage id, the order that must show as PAID on its statement, and the
        // order that must not. Garage 1 lists first but not second, and garage 2 the reverse.
        for (long[] garage : new long[][] {{1, first, second}, {2, second, first}}) {
            Intent start = MainPlusActivityTest.follow("zul-digital://parking-access-statement/garage/statement/" + garage[0]);
            ParkingAccessStatementActivity statement = Robolectric.buildActivity(ParkingAccessStatementActivity.class, start).setup().get();
            assertTrue(ScreenText.until(() -> ScreenText.of(statement).contains("Pedido " + garage[1] + " (PAID)")));
            assertFalse(ScreenText.of(statement).contains("Pedido " + garage[2] + " (PAID)"));
            // Access purchases must not appear among a garage's statement lines.
            assertFalse(ScreenText.of(statement).contains("Acesso MOTORCYCLE"));
        }
    }

    @Test
    public void payingBeforePickingAVehicleTypeIsRefused() throws Exception {
        ParkingAccessCheckoutActivity screen = checkoutFromTheDashboard();
        payWithCard(screen);
        // With no vehicle type picked, the backend refuses the payment with 400 and the screen
        // keeps a dialog open.
        UploadFailureEvent refused = answer(UploadFailureEvent.class);
        assertEquals(400, refused.response.code());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dashboard read straight from the backend still has no balances, so the refused
        // payment bought nothing.
        assertEquals(0, BusProbe.call(backend.port(), "GET", "parking/access/dashboard", token, null).getAsJsonArray("balances").size());
    }

    @Test
    public void aRefusedChallengeLeavesTheAccessUnpaid() throws Exception {
        // The checkout is opened directly with CAR already chosen. Neither approval flag is
        // switched on here, so the payment goes through the challenge and fails it.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ParkingAccessCheckoutActivity.class)
                .putExtra("vehicleType", "CAR");
        ParkingAccessCheckoutActivity screen =
                Robolectric.buildActivity(ParkingAccessCheckoutActivity.class, start).setup().get();
        answer(PreCheckoutResponseEvent.class);
        ScreenText.frames(100);
        payWithCard(screen);
        // The order's id is taken from its first update, so the backend can be asked afterwards
        // for that order's status.
        long order = probe.await(OrderUpdateEvent.class, 10000).order.getId();
        answer(ChallengeFailure.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After the challenge fails, the backend must have marked the order PAYMENT_REJECTED.
        assertEquals("PAYMENT_REJECTED", BusProbe.call(backend.port(), "GET", "parking/access/order/" + order, token, null).get("status").getAsString());
    }

    @Test
    public void theStatusPollCancelsNoParkingOrder() throws Exception {
        // A parking order, not an access order, is created directly on the backend with garageId
        // 1, and its id is the one polled next.
        long parked = BusProbe.call(backend.port(), "POST", "parking/order", token, "{\"garageId\":1}").get("id").getAsLong();
        // The checkout's poll of an access order that has the id of a parking order.
        EventBus.getDefault().post(new LongHolderC(parked));
        // The poll must end in an OrderErrorEvent, post no SimpleEvent within a second, and leave
        // the parking order in WAITING_PAYMENT.
        assertTrue(probe.await(OrderErrorEvent.class, 5000) != null);
        assertNull(probe.await(SimpleEvent.class, 1000));
        assertEquals("WAITING_PAYMENT", BusProbe.call(backend.port(), "GET", "parking/order/" + parked, token, null).get("status").getAsString());
    }
}
