/*
 * Drives a monthly-parking purchase and its cancellation over the default EventBus against a
 * BackendStub server, with BusProbe catching each answer event. Setup starts the server, signs a
 * user up and registers plate ABC1D23 through direct HTTP calls, so the later bus requests find a
 * vehicle for the plan. Each step posts a request event and awaits its answer. It then checks that
 * the answer carries the posted request back as its tag.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrderRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * Monthly parking as the app runs it: request events, App's ApiEventSubscriber,
 * MonthlyParkingApi, the backend stand-in, and the answer events of ResultCallback and
 * EventCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiEventSubscriberTest {

    /**
     * A new server object comes with each test instance; setUp starts it and tearDown stops it, so
     * no state passes between tests.
     */
    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    /**
     * Access token from sign-up, used only by the direct HTTP calls in this test.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        probe = new BusProbe();
        token = BusProbe.signUp(backend.port(), "ana@example.com").getToken();
        BusProbe.call(backend.port(), "POST", "vehicle", token, "{\"registrationPlate\":\"ABC1D23\",\"model\":\"Gol\"}");
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    @Test
    public void buysAPlanAndCancelsIt() throws Exception {
        PlansEvent plans = new PlansEvent(1);
        EventBus.getDefault().post(plans);
        PlansLoaded loaded = probe.await(PlansLoaded.class, 5000);
        assertEquals(plans, loaded.tag);
        assertEquals(2, loaded.plans.getPlans().size());

        // The pre-checkout is created by a direct HTTP call, not over the bus. Its id ties the
        // order below to garage 1, plan 11, the plate and the coupon.
        long preCheckout = BusProbe.call(backend.port(), "POST", "monthly-parking/pre-checkout", token,
                "{\"garageId\":1,\"planId\":11,\"vehicles\":[{\"registrationPlate\":\"ABC1D23\"}],\"couponCode\":\"BEMVINDO10\"}")
                .get("id").getAsLong();
        // Billing approval is switched on before the order is posted, since the asserted FINISHED
        // status depends on a paid checkout.
        backend.setPaymentsApproved(true);
        MonthlyParkingOrderRequest body = new MonthlyParkingOrderRequest();
        body.setPreCheckoutId(preCheckout);
        body.setPaymentMethodId(7L);
        MonthlyOrderCreateRequestEvent order = new MonthlyOrderCreateRequestEvent(body);
        EventBus.getDefault().post(order);
        MonthlyOrderCreateSuccessEvent created = probe.await(MonthlyOrderCreateSuccessEvent.class, 5000);
        assertEquals(order, created.tag);
        assertEquals("FINISHED", created.result.getStatus());
        assertEquals(315f, created.result.getTotal(), 0.001f);

        EventBus.getDefault().post(new CredentialsRequest());
        assertEquals(1, probe.await(CredentialsLoaded2.class, 5000).credentials.getCredentials().size());

        // Only the reason is given. The credential count before and after shows the one credential
        // was cancelled.
        CancellationRequestId cancel = new CancellationRequestId(null, "PRICE", null);
        EventBus.getDefault().post(cancel);
        assertEquals(cancel, probe.await(CancellationResultEvent.class, 5000).tag);
        EventBus.getDefault().post(new CredentialsRequest());
        assertTrue(probe.await(CredentialsLoaded2.class, 5000).credentials.getCredentials().isEmpty());

        // Nothing is left to cancel: the screen gets the failure it listens for.
        CancellationRequestId again = new CancellationRequestId(null, "PRICE", null);
        EventBus.getDefault().post(again);
        TollTagFailure failure = probe.await(TollTagFailure.class, 5000);
        assertEquals(again, failure.request);
        // response carries the HTTP status the server sent, here 404 for a second cancellation.
        assertEquals(404, failure.response.code());
    }
}
