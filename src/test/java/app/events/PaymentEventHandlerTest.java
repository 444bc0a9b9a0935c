/*
 * Checks 3-D Secure steps and a refresh request handled by App's PaymentEventHandler over the
 * default EventBus. Setup signs up through a direct HTTP call and points app.component's
 * accessToken at that token, so the app's requests run as the new user. One test shows that
 * billing decides between a 402 failure and a paid order. The other swaps the handler's api for a
 * rebuilt one and delays the server, so the call times out.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import api.ChargebackApi;
import br.com.dormerix.zonaazul.App;
import br.com.jalravo.ssa.R;

import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The chargeback and 3-D Secure requests as the app runs them: a request event, App's
 * PaymentEventHandler, ChargebackApi, the backend stand-in (whose billing answers unpaid unless
 * the test approves), and ApiCallback's answer event.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentEventHandlerTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private App app;
    private String token;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        app = (App) RuntimeEnvironment.getApplication();
        probe = new BusProbe();
        token = BusProbe.call(backend.port(), "POST", "auth/signup", null,
                "{\"name\":\"Ana\",\"email\":\"ana@example.com\",\"password\":\"s3nha\"}").get("token").getAsString();
        // Replaces the token supplier on the app's component, so requests the app makes from here
        // on carry the sign-up token.
        app.component.accessToken = () -> token;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        probe.close();
        backend.stop();
    }

    @Test
    public void anUnpaidStepFailsAndAnApprovedOnePaysTheOrder() throws Exception {
        // Two units of product 1, bought directly, make the order that the challenge later pays.
        long orderId = BusProbe.call(backend.port(), "POST", "order", token, "{\"productId\":1,\"quantity\":2}")
                .get("id").getAsLong();

        FingerprintEvent fingerprint = new FingerprintEvent(orderId, "ORDER");
        EventBus.getDefault().post(fingerprint);
        FingerprintFailure refused = probe.await(FingerprintFailure.class, 5000);
        assertNotNull(refused);
        assertEquals(fingerprint, refused.request);
        // 402 is the server's answer while billing is not approved.
        assertEquals(402, refused.response.code());

        backend.setPaymentsApproved(true);
        ChallengeSubmitEvent challenge = new ChallengeSubmitEvent(orderId, "ORDER", "Y");
        EventBus.getDefault().post(challenge);
        OrderLoaded paid = probe.await(OrderLoaded.class, 5000);
        assertNotNull(paid);
        assertEquals(challenge, paid.tag);
        assertEquals("PAID", paid.order.getStatus());
        assertEquals(5.0f, paid.order.getTotal(), 0.001f);
        // The wallet balance, read by a direct HTTP call, matches the order's 5.00 total.
        assertEquals("5.00", BusProbe.call(backend.port(), "GET", "wallet", token, null).get("balance").getAsString());
    }

    @Test
    public void aTimeoutBecomesTheFailureEventWithTheCause() throws Exception {
        // Each PaymentEventHandler in App.handlers gets an api rebuilt through serviceBuilder with
        // 1 as its second argument. With the 2500 ms delay below, that call must end in a
        // SocketTimeoutException.
        for (Object h : App.handlers) {
            if (h instanceof PaymentEventHandler) {
                ((PaymentEventHandler) h).api = app.component.serviceBuilder(R.string.base_url, 1).create(ChargebackApi.class);
            }
        }
        // Every server answer is held back 2500 ms; the probe waits 6000 ms, which covers the
        // delay.
        backend.setDelayMillis(2500);
        RefreshRequest request = new RefreshRequest();
        EventBus.getDefault().post(request);
        RefreshFailure failure = probe.await(RefreshFailure.class, 6000);
        assertNotNull(failure);
        assertEquals(request, failure.request);
        // A timeout produces no response, so response is null and throwable holds the cause.
        assertNull(failure.response);
        assertTrue(failure.throwable instanceof SocketTimeoutException);
    }
}
