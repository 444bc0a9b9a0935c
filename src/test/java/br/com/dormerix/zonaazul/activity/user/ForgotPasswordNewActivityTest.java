/*
 * Each test runs against a local backend stub, and setUp signs up one account there so that a
 * recovery request has an account to match; a BusProbe then records the bus events. The tests open
 * the screen with document and e-mail extras and call handleInput("email") directly instead of
 * typing. One test waits for the MessageEvent, then reads the screen's message and loading values.
 * The other passes a malformed e-mail and checks that the view model flags the field and that no
 * EmailRecoveryEvent is seen.
 */
package br.com.dormerix.zonaazul.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.events.EmailRecoveryEvent;
import app.events.MessageEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** The newer forgot-password screen asks the backend for the recovery e-mail and shows its message. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordNewActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        // The document and e-mail match those the first test passes, so the backend holds an
        // account for the recovery e-mail.
        BusProbe.call(backend.port(), "POST", "auth/signup", null,
                "{\"name\":\"Ana\",\"email\":\"ana@example.com\",\"password\":\"s3nha\",\"document\":\"52998224725\"}");
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    private ForgotPasswordNewActivity open(String document, String email) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordNewActivity.class)
                .putExtra("DOCUMENT_EXTRA", document)
                .putExtra("EMAIL_EXTRA", email);
        // setup() takes the activity through create, start and resume, so it can take input as
        // soon as it is returned.
        return Robolectric.buildActivity(ForgotPasswordNewActivity.class, intent).setup().get();
    }

    @Test
    public void theRecoveryEmailIsSentAndItsMessageShown() throws Exception {
        ForgotPasswordNewActivity screen = open("52998224725", "ana@example.com");
        screen.handleInput("email");
        MessageEvent answer = probe.await(MessageEvent.class, 5000);
        assertNotNull(answer);
        // The probe only shows that the event was posted; idling the main looper runs the screen's
        // queued work, so message and loading reflect the answer before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.message.getValue().contains("E-mail enviado"));
        assertFalse(screen.loading.getValue());
    }

    @Test
    public void anInvalidEmailShowsTheFieldErrorAndSendsNothing() throws Exception {
        // "ana@" has no domain, so the screen should set the field error instead of sending
        // anything.
        ForgotPasswordNewActivity screen = open("52998224725", "ana@");
        screen.handleInput("email");
        assertTrue(screen.getViewModel().getUiState().getValue().getEmailError());
        // A short 300 ms wait is enough here because the expected result is that nothing arrives
        // at all.
        assertNull(probe.await(EmailRecoveryEvent.class, 300));
        assertNull(screen.message.getValue());
    }
}
