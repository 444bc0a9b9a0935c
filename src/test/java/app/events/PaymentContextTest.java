package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.com.dormerix.zonaazul.model.User;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import requests.DeletePaymentMethodEvent;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * Deleting a saved card as PaymentMethodsEditActivity sends it: DeletePaymentMethodEvent, App's
 * PaymentContext, ApiService, the backend stand-in, and ApiCallback 16's
 * PaymentMethodRemoved, or PaymentMethodRemoveFailure once the card is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentContextTest {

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

    @Test
    public void aSavedCardIsDeletedOnce() throws Exception {
        User user = BusProbe.signUp(backend.port(), "ana@example.com");
        backend.setPaymentsApproved(true);
        JsonObject card = BusProbe.call(backend.port(), "POST", "insurer/quote", user.getToken(),
                "{\"registrationPlate\":\"ABC1D23\",\"chassis\":\"9BWZZZ377VT004251\",\"zipcode\":\"01310-100\"}");
        long id = card.get("id").getAsLong();

        DeletePaymentMethodEvent delete = new DeletePaymentMethodEvent();
        delete.setPaymentMethodId(id);
        EventBus.getDefault().post(delete);
        PaymentMethodRemoved removed = probe.await(PaymentMethodRemoved.class, 5000);
        assertNotNull(removed);
        assertEquals(Long.valueOf(id), removed.savedMethod.getId());

        DeletePaymentMethodEvent again = new DeletePaymentMethodEvent();
        again.setPaymentMethodId(id);
        EventBus.getDefault().post(again);
        PaymentMethodRemoveFailure failure = probe.await(PaymentMethodRemoveFailure.class, 5000);
        assertNotNull(failure);
        assertEquals(again, failure.request);
        assertEquals(404, failure.response.code());
    }
}
