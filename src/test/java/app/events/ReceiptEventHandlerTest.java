/*
 * Each test starts a BackendStub HTTP server on its default port, posts a ReceiptEvent on the
 * default EventBus, and waits on a BusProbe for the typed answer. The probe is closed and the
 * server stopped after each test. The one test makes a paid order through direct HTTP calls with
 * the owner's token, then reads the new history item's id. It expects ReceiptLoaded tagged with
 * the very request object it posted. It then signs up a second user and posts the same id,
 * expecting a 404 error.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * A receipt request as the app runs it: ReceiptEvent, App's ReceiptEventHandler, ReceiptApi, the
 * backend stand-in, and ReceiptLoaded, or ReceiptErrorEvent for an item that is not the user's.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptEventHandlerTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    private String signUp(String email) throws Exception {
        return BusProbe.signUp(backend.port(), email).getToken();
    }

    @Test
    public void aPaidOrdersReceiptLoadsOnlyForItsOwner() throws Exception {
        String owner = signUp("ana@example.com");
        // Payments are approved before the order so the order ends up paid, which the receipt
        // request needs.
        backend.setPaymentsApproved(true);
        BusProbe.call(backend.port(), "POST", "order", owner, "{\"productId\":2,\"quantity\":1}");
        long itemId = BusProbe.call(backend.port(), "GET", "history", owner, null)
                .getAsJsonArray("items").get(0).getAsJsonObject().get("id").getAsLong();

        ReceiptEvent request = new ReceiptEvent(itemId);
        EventBus.getDefault().post(request);
        ReceiptLoaded loaded = probe.await(ReceiptLoaded.class, 5000);
        assertNotNull(loaded);
        assertEquals(request, loaded.tag);
        assertNotNull(loaded.historyReceipt);

        // The second sign-up makes the next request come from a user who does not own the item.
        // Its token is never used here.
        String other = signUp("bia@example.com");
        ReceiptEvent foreign = new ReceiptEvent(itemId);
        EventBus.getDefault().post(foreign);
        ReceiptErrorEvent error = probe.await(ReceiptErrorEvent.class, 5000);
        assertNotNull(error);
        assertEquals(foreign, error.request);
        assertEquals(404, error.response.code());
    }
}
