/*
 * Pays for one order against a local backend stub and checks the receipt screen that results.
 * setUp starts the stub, creates the probe and signs a user up before each test, and tearDown
 * closes the probe and stops the stub. The test posts a payment request on the default EventBus
 * and waits for its result. It then requests the history and opens ReceiptActivity with the first
 * history item's id. Finally it waits for the receipt event and reads the views.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.events.FetchOrderResultEvent;
import app.events.HistoryRequest;
import app.events.PagedOrdersLoaded;
import app.events.PaymentRequest;
import app.events.ReceiptLoaded;
import br.com.dormerix.zonaazul.model.History;
import br.com.jalravo.ssa.R;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** A paid history item's receipt, as the history opens it by the item's id. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptActivityTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own stub, which it starts
     * and stops.
     */
    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        // Tests wait on this probe for bus events with a 5-second limit, and tearDown closes it.
        probe = new BusProbe();
        BusProbe.signUp(backend.port(), "ana@example.com");
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsThePaidItemsReceipt() throws Exception {
        // With payments approved, the PaymentRequest ends in a paid order, which the history then
        // lists.
        backend.setPaymentsApproved(true);
        EventBus.getDefault().post(new PaymentRequest(7L, new BigDecimal("30.00"), 1, "Mensalidade"));
        probe.await(FetchOrderResultEvent.class, 5000);
        // Both filters are null, so the history request is not narrowed, and the new order is
        // taken as the first item.
        EventBus.getDefault().post(new HistoryRequest(null, null));
        List<History> items = (List<History>) probe.await(PagedOrdersLoaded.class, 5000).pagedResult.getItems();

        // The id goes into the extra as a long, because of the explicit cast.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ReceiptActivity.class).putExtra("id", (long) items.get(0).getId());
        ReceiptActivity screen = Robolectric.buildActivity(ReceiptActivity.class, start).setup().get();
        probe.await(ReceiptLoaded.class, 5000);
        // The answer reaches the screen on the main thread: it is run once it has been handed over.
        TextView description = screen.findViewById(R.id.receipt_description);
        // This loop polls at most 100 times, 20 ms apart (about 2 seconds), and idles the main
        // looper on each pass. It stops early once the description has any text.
        for (int i = 0; i < 100 && description.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Mensalidade", description.getText().toString());
        // The 30.00 amount must appear in Brazilian format: an R$ prefix and a comma as the
        // decimal mark.
        assertEquals("R$ 30,00", ((TextView) screen.findViewById(R.id.receipt_amount)).getText().toString());
        String code = ((TextView) screen.findViewById(R.id.receipt_code)).getText().toString();
        // The receipt code must contain "R", the item's id and a dash, for example R12- for id 12.
        // The code itself is passed as the failure message.
        assertTrue(code, code.contains("R" + items.get(0).getId() + "-"));
    }
}
