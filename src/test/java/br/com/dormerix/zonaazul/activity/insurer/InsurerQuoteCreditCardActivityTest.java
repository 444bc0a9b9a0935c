package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.events.ActionAnswerEvent;
import br.com.dormerix.zonaazul.model.User;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** A quote's pre-checkout paid by card from the payment sheet's card screen. */
@RunWith(RobolectricTestRunner.class)
public class InsurerQuoteCreditCardActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        probe = new BusProbe();
        user = BusProbe.signUp(backend.port(), "ana@example.com");
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    @Test
    public void thePaidPreCheckoutClosesTheScreen() throws Exception {
        backend.setPaymentsApproved(true);
        JsonObject checkout = BusProbe.call(backend.port(), "POST", "insurer/pre-checkout", user.getToken(), "{\"id\":\"q-002101-2020-1\"}");
        // The extras the payment sheet (CallbackDispatcher) puts for a credit card.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteCreditCardActivity.class)
                .putExtra("PRE_CHECKOUT_TYPE_EXTRA", "CREDIT_CARD")
                .putExtra("PRE_CHECKOUT_ID_EXTRA", checkout.get("id").getAsInt())
                .putExtra("REQUEST_CODE", 206);
        InsurerQuoteCreditCardActivity screen = Robolectric.buildActivity(InsurerQuoteCreditCardActivity.class, start).setup().get();

        screen.pay();
        ActionAnswerEvent answer = probe.await(ActionAnswerEvent.class, 5000);
        assertSame(screen.getPaymentRequest(), answer.getRequest());
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(206, shadowOf(screen).getResultIntent().getIntExtra("REQUEST_CODE", -1));
    }
}
