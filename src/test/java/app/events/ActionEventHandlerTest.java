/*
 * Drives an insurance quote over the default EventBus against a BackendStub started on a local
 * port, then waits through BusProbe for the answer event. setUp starts the backend, opens the
 * probe and signs up an account; tearDown closes the probe before stopping the backend. The test
 * posts once while payments are not approved, then turns approval on and posts again.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.com.dormerix.zonaazul.model.InsurerQuoteBody;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * An insurance quote as the app runs it: QuoteRequestEvent, App's ActionEventHandler, ActionApi, the
 * backend stand-in, and RequestSuccessEvent with the card issued, or RequestErrorEvent while the
 * billing stand-in refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionEventHandlerTest {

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

    /**
     * Each call builds a new event, so an answer can be matched to the exact request that was
     * posted.
     */
    private static QuoteRequestEvent quote() {
        return new QuoteRequestEvent(new InsurerQuoteBody("ABC-1D23", "9BWZZZ377VT004251", "01310-100"));
    }

    @Test
    public void aQuoteIssuesTheCardOnlyOnceBillingApproves() throws Exception {
        QuoteRequestEvent refused = quote();
        EventBus.getDefault().post(refused);
        // await waits up to 5000 ms for an event of the given class; the error keeps the request
        // and an HTTP 402 response.
        RequestErrorEvent error = probe.await(RequestErrorEvent.class, 5000);
        assertNotNull(error);
        assertEquals(refused, error.request);
        assertEquals(402, error.response.code());

        // From here on the backend approves payments, so the same kind of quote now succeeds.
        backend.setPaymentsApproved(true);
        QuoteRequestEvent approved = quote();
        EventBus.getDefault().post(approved);
        RequestSuccessEvent success = probe.await(RequestSuccessEvent.class, 5000);
        assertNotNull(success);
        assertEquals(approved, success.tag);
        assertEquals("CREDIT_CARD", success.paymentMethod.getType());
        // The plate is sent as "ABC-1D23" and appears without its dash in the card name.
        assertEquals("Cartão do seguro ABC1D23", success.paymentMethod.getName());
    }
}
