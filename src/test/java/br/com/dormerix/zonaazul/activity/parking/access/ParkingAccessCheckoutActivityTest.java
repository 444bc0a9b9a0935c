package br.com.dormerix.zonaazul.activity.parking.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.ChallengeFailure;
import app.events.ChallengeLoaded;
import app.events.OrderLoaded;
import app.events.LongHolderC;
import app.events.OrderErrorEvent;
import app.events.OrderStatusEvent;
import app.events.SimpleEvent;
import app.events.OrderUpdateEvent;
import app.events.PreCheckoutResponseEvent;
import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import overlay.MessageOverlay;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;
import threeds.ThreeDSecureDevice;

/** Garage access for a car: priced, ordered with a card, polled while processing until paid. */
@RunWith(RobolectricTestRunner.class)
public class ParkingAccessCheckoutActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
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
        T event = probe.await(type, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return event;
    }

    @Test
    public void anAccessIsOrderedAndPolledUntilPaid() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ParkingAccessCheckoutActivity.class)
                .putExtra("vehicleType", "CAR");
        ParkingAccessCheckoutActivity screen =
                Robolectric.buildActivity(ParkingAccessCheckoutActivity.class, start).setup().get();
        PreCheckoutResponseEvent priced = answer(PreCheckoutResponseEvent.class);
        assertEquals(15f, priced.preCheckout.getOrder().getValue(), 0.001f);

        backend.setPaymentsApproved(true);
        ThreeDSecureDevice.setApproved(true);
        PaymentMethod card = new PaymentMethod();
        card.setId(7L);
        card.setType("CREDIT_CARD");
        OrderPaymentRequest payment = new OrderPaymentRequest();
        payment.setPaymentMethod(card);
        screen.submitPayment(payment, null);
        // The card's issuer asks for its 3-D Secure challenge, which the cardholder passes on the device.
        assertEquals("AUTH_CHALLENGE", probe.await(OrderUpdateEvent.class, 10000).order.getStatus());
        assertNotNull(probe.await(ChallengeLoaded.class, 10000));
        assertNotNull(probe.await(OrderLoaded.class, 10000));

        // The screen asks for the order's status 2.5 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals("FINISHED", answer(OrderStatusEvent.class).order.getStatus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MessageOverlay done = (MessageOverlay) ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        done.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedChallengeLeavesTheAccessUnpaid() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ParkingAccessCheckoutActivity.class)
                .putExtra("vehicleType", "CAR");
        ParkingAccessCheckoutActivity screen =
                Robolectric.buildActivity(ParkingAccessCheckoutActivity.class, start).setup().get();
        answer(PreCheckoutResponseEvent.class);
        PaymentMethod card = new PaymentMethod();
        card.setId(7L);
        card.setType("CREDIT_CARD");
        OrderPaymentRequest payment = new OrderPaymentRequest();
        payment.setPaymentMethod(card);
        screen.submitPayment(payment, null);
        long order = probe.await(OrderUpdateEvent.class, 10000).order.getId();
        answer(ChallengeFailure.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("PAYMENT_REJECTED", BusProbe.call(backend.port(), "GET", "parking/access/order/" + order, token, null).get("status").getAsString());
    }

    @Test
    public void theStatusPollCancelsNoParkingOrder() throws Exception {
        long parked = BusProbe.call(backend.port(), "POST", "parking/order", token, "{\"garageId\":1}").get("id").getAsLong();
        // The checkout's poll of an access order that has the id of a parking order.
        EventBus.getDefault().post(new LongHolderC(parked));
        assertTrue(probe.await(OrderErrorEvent.class, 5000) != null);
        assertNull(probe.await(SimpleEvent.class, 1000));
        assertEquals("WAITING_PAYMENT", BusProbe.call(backend.port(), "GET", "parking/order/" + parked, token, null).get("status").getAsString());
    }
}
