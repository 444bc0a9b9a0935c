package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import br.com.dormerix.zonaazul.model.Message;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The forgot-password steps as the app runs them: the request event, App's ParkingEventHandler,
 * ParkingServiceApi, the backend stand-in, and ResponseCallback's answer event (the events
 * ForgotPasswordActivity waits for).
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingEventHandlerTest {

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
    public void aPasswordResetAsksToConfirmTheAccountsEmailAndSendsIt() throws Exception {
        StringPairHolder check = new StringPairHolder(null, "ana@example.com");
        EventBus.getDefault().post(check);
        ResetFailureEvent confirm = probe.await(ResetFailureEvent.class, 5000);
        assertNotNull(confirm);
        assertEquals(check, confirm.request);
        assertEquals(202, confirm.response.code());
        // body() is read as a Message, and the address in it comes back masked.
        assertEquals("Enviaremos as instruções para a***@example.com.", ((Message) confirm.response.body()).getBody());

        EmailRecoveryEvent send = new EmailRecoveryEvent(null, "ana@example.com");
        EventBus.getDefault().post(send);
        MessageEvent sent = probe.await(MessageEvent.class, 5000);
        assertNotNull(sent);
        assertEquals(send, sent.getRequest());
        // A sent email is confirmed by a MessageEvent with its title.
        assertEquals("E-mail enviado", sent.message.getTitle());
    }

    @Test
    public void anUnknownAccountOffersSignUpAndGetsNoEmail() throws Exception {
        StringPairHolder check = new StringPairHolder(null, "bia@example.com");
        EventBus.getDefault().post(check);
        ResetFailureEvent noAccount = probe.await(ResetFailureEvent.class, 5000);
        assertNotNull(noAccount);
        assertEquals(204, noAccount.response.code());

        EmailRecoveryEvent send = new EmailRecoveryEvent(null, "bia@example.com");
        EventBus.getDefault().post(send);
        // For an unknown account the send step fails as a ResetErrorEvent with 404.
        ResetErrorEvent error = probe.await(ResetErrorEvent.class, 5000);
        assertNotNull(error);
        assertEquals(send, error.request);
        assertEquals(404, error.response.code());
        // No MessageEvent arrives within 200 ms, so no email confirmation was given.
        assertNull(probe.await(MessageEvent.class, 200));
    }
}
