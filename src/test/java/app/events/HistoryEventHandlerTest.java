/*
 * Checks account-update, payment and history requests over the default EventBus against the
 * BackendStub server. The payment is posted twice with the same content. The first time billing is
 * not approved and it must fail with 402; after setPaymentsApproved(true) it must yield a PAID
 * order. Each answer carries back the posted request, which the test compares with the event it
 * sent.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The history requests as the app runs them: request events, App's HistoryEventHandler,
 * HistoryApi, the backend stand-in (whose billing answers unpaid unless the test approves), and
 * the answer events.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryEventHandlerTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        probe = new BusProbe();
        BusProbe.signUp(backend.port(), "ana@example.com");
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    @Test
    public void savesTheContactDataAndPaysOnlyWhenBillingApproves() throws Exception {
        // The null middle argument leaves the email out, yet the answer still shows the signed-up
        // address.
        AccountRequest account = new AccountRequest("Ana Souza", null, "11999990000");
        EventBus.getDefault().post(account);
        AccountUpdated updated = probe.await(AccountUpdated.class, 5000);
        assertEquals(account, updated.tag);
        assertEquals("Ana Souza", updated.user.getName());
        assertEquals("ana@example.com", updated.user.getEmail());

        PaymentRequest refused = new PaymentRequest(7L, new BigDecimal("30.00"), 3, "Mensalidade");
        EventBus.getDefault().post(refused);
        FailureEvent failure = probe.await(FailureEvent.class, 5000);
        assertEquals(refused, failure.request);
        // 402 is what the server answers while billing is not approved.
        assertEquals(402, failure.response.code());

        backend.setPaymentsApproved(true);
        PaymentRequest paid = new PaymentRequest(7L, new BigDecimal("30.00"), 3, "Mensalidade");
        EventBus.getDefault().post(paid);
        FetchOrderResultEvent order = probe.await(FetchOrderResultEvent.class, 5000);
        assertEquals(paid, order.tag);
        assertEquals("PAID", order.order.getStatus());
        // A total of 30 matches the 30.00 amount that was sent.
        assertEquals(30f, order.order.getTotal(), 0.001f);

        HistoryRequest history = new HistoryRequest(null, null);
        EventBus.getDefault().post(history);
        // Only the arrival of a page is checked, not its contents.
        assertNotNull(probe.await(PagedOrdersLoaded.class, 5000));
    }
}
