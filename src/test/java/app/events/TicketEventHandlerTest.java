/*
 * A vehicle tax order and the plate's debts dashboard are run through the default EventBus against
 * a BackendStub server started before each test, with one user signed up. The test seeds one IPVA
 * debt of 100.00 and posts an order while payments are still refused, expecting a 402 failure. It
 * then checks that the dashboard total is unchanged. After payments are approved, the same order
 * succeeds and the total falls to zero.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.com.dormerix.zonaazul.model.TaxOrderRequest;
import br.com.dormerix.zonaazul.model.TicketsRequestBody;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * A vehicle's tax order and debts dashboard as the app runs them: TaxOrderRequestEvent and
 * TicketsRequest, App's TicketEventHandler, VehicleDebitsApi, the backend stand-in, and
 * PaymentSuccessEvent and TicketsResult, or PaymentFailureEvent2 while payments are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketEventHandlerTest {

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
     * Builds an IPVA order paying exactly one debt id for plate ABC1D23 with a subtotal of 100. A
     * new event is built for each attempt, so each answer can be matched to its own request.
     */
    private static TaxOrderRequestEvent ipvaOrder(long debtId) {
        TaxOrderRequest body = new TaxOrderRequest();
        body.setId(Collections.singletonList(debtId));
        body.setRegistrationPlate("ABC1D23");
        body.setSubtotal(100f);
        body.setToken("wallet-token");
        return new TaxOrderRequestEvent("IPVA", body);
    }

    private String platesTotal() throws Exception {
        // The plate is written here with a hyphen but without one in the debt and the order, and
        // the dashboard still finds the debt.
        TicketsRequest tickets = new TicketsRequest(new TicketsRequestBody("ABC-1D23", null, null, "SP", null, null));
        EventBus.getDefault().post(tickets);
        TicketsResult result = probe.await(TicketsResult.class, 5000);
        assertNotNull(result);
        assertEquals(tickets, result.request);
        // Seven cards come back. The first, TOTAL_DEBTS, carries the amount owed in its title, and
        // that title is what this helper returns.
        assertEquals(7, result.tickets.size());
        assertEquals("TOTAL_DEBTS", result.tickets.get(0).getId());
        return result.tickets.get(0).getTitle();
    }

    @Test
    public void aRefusedTaxOrderStaysOwedOnThePlatesDashboard() throws Exception {
        long debt = backend.addVehicleDebt("ABC1D23", "IPVA", "IPVA 2026", "100.00");
        TaxOrderRequestEvent refused = ipvaOrder(debt);
        EventBus.getDefault().post(refused);
        PaymentFailureEvent2 failure = probe.await(PaymentFailureEvent2.class, 5000);
        assertNotNull(failure);
        assertEquals(refused, failure.request);
        assertEquals(402, failure.response.code());
        assertEquals("Total a pagar R$ 100,00", platesTotal());

        backend.setPaymentsApproved(true);
        TaxOrderRequestEvent paid = ipvaOrder(debt);
        EventBus.getDefault().post(paid);
        PaymentSuccessEvent success = probe.await(PaymentSuccessEvent.class, 5000);
        assertNotNull(success);
        assertEquals(paid, success.tag);
        assertEquals("PAYMENT_APPROVED", success.order.getStatus());
        // The approved order totals 105 against a subtotal of 100, so 5 is added on top.
        assertEquals(105f, success.order.getTotal(), 0.001f);
        assertEquals("Total a pagar R$ 0,00", platesTotal());
    }
}
