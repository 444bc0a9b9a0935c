/*
 * Robolectric tests of ForgotPasswordActivity against a BackendStub. The first test signs up two
 * accounts, one identified by e-mail and one by its document number. For each it types the
 * identifier on the log-in form, follows "Esqueci a senha", submits, confirms the
 * ForgotPasswordDialog and then checks that the backend recorded a reset request on that user. The
 * second test opens the screen straight from an intent with a malformed e-mail and checks that
 * submitting is disabled and that no request event appears.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import app.events.MessageEvent;
import app.events.StringPairHolder;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.dialog.ForgotPasswordDialog;
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity;
import br.com.jalravo.ssa.R;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** The password recovery, opened from the log-in form's "Esqueci a senha" link, asks the stand-in for the recovery e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    /**
     * Started on DEFAULT_PORT in setUp and stopped in tearDown, so each test gets a new backend.
     */
    private final BackendStub backend = new BackendStub();
    /**
     * Waits for bus events; created in setUp and closed in tearDown.
     */
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        // Frames run only when the test advances the main looper.
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    /**
     * Signs up over HTTP with a fixed name and password and returns the token. email and document
     * go into the JSON as they are, so they must not contain quotes or backslashes.
     */
    private String signUp(String email, String document) throws Exception {
        return BusProbe.call(backend.port(), "POST", "auth/signup", null, "{\"name\":\"Conta\",\"email\":\"" + email
                + "\",\"password\":\"s3nha99\",\"document\":\"" + document + "\"}").get("token").getAsString();
    }

    /** Types [identifier] on the log-in form, taps the link and fills what the recovery form lacks. */
    private ForgotPasswordActivity openFromLogIn(String identifier, String document, String email) {
        // The log-in form is opened with an explicit intent, as a user reaching it would find it.
        AccountUserActivity login = Robolectric.buildActivity(AccountUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountUserActivity.class)).setup().get();
        ScreenText.frames(100);
        ScreenText.type(login, "E-mail ou CPF/CNPJ", identifier);
        ScreenText.frames(100);
        assertTrue(ScreenText.click(login, "Esqueci a senha"));
        // The first screen started from the log-in form is not always the recovery screen, so the
        // loop below skips ahead to it.
        Intent opened = shadowOf(login).getNextStartedActivity();
        // Started screens are kept app-wide: an earlier round's dialog may come first.
        while (opened != null && !opened.getComponent().getClassName().equals(ForgotPasswordActivity.class.getName())) {
            opened = shadowOf(login).getNextStartedActivity();
        }
        // If no ForgotPasswordActivity start was found, the test fails here, or on a null intent.
        assertEquals(ForgotPasswordActivity.class.getName(), opened.getComponent().getClassName());
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class, opened).setup().get();
        ScreenText.frames(400);
        // The document and e-mail are set on the recovery form's fields directly, replacing
        // whatever the screen filled in from its intent.
        screen.getBinding().documentField.setText(document);
        screen.getBinding().emailField.setText(email);
        return screen;
    }

    @Test
    public void theRecoveryEmailIsAskedForAfterTheConfirmation() throws Exception {
        // Each row holds the identifier typed at log-in, the document, the e-mail, and the token
        // from signing up. The accounts are created while the array is built, before any screen
        // opens.
        String[][] accounts = {
                {"helena@example.com", "39053344705", "helena@example.com", signUp("helena@example.com", "39053344705")},
                {"11144477735", "11144477735", "igor@example.com", signUp("igor@example.com", "11144477735")},
        };
        for (String[] account : accounts) {
            ForgotPasswordActivity screen = openFromLogIn(account[0], account[1], account[2]);
            screen.getBinding().submitButton.performClick();
            ShadowActivity.IntentForResult dialog = null;
            // The recovery screen's own start comes first in the same app-wide list.
            for (int i = 0; i < 250 && (dialog == null || !dialog.intent.getComponent().getClassName().equals(ForgotPasswordDialog.class.getName())); i++) {
                probe.await(Void.class, 20);
                dialog = shadowOf(screen).getNextStartedActivityForResult();
            }
            // The message names the account and the probe's state, so a failure shows which round
            // stalled.
            assertNotNull(account[0] + " " + probe, dialog);
            assertEquals(ForgotPasswordDialog.class.getName(), dialog.intent.getComponent().getClassName());
            // The confirmation dialog is built from its own intent, its OK is tapped, and its
            // result code and intent are passed back to the recovery screen, which then sends the
            // request.
            ForgotPasswordDialog confirm = Robolectric.buildActivity(ForgotPasswordDialog.class, dialog.intent).setup().get();
            confirm.findViewById(R.id.forgot_password_dialog_ok).performClick();
            shadowOf(screen).receiveResult(dialog.intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());

            // A MessageEvent is the screen's sign that the request finished; null after 5000 ms
            // fails the test.
            assertNotNull(probe.toString(), probe.await(MessageEvent.class, 5000));
            // Reads the account's own user record with its token; the field exists only once a
            // reset was requested.
            assertTrue(BusProbe.call(backend.port(), "GET", "user", account[3], null).has("passwordResetRequestedAt"));
        }
    }

    @Test
    public void aMalformedEmailHandedInIsRefusedAndNothingIsSent() throws Exception {
        // "helena@" has no domain, so the screen should refuse it from the start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity.class)
                .putExtra("DOCUMENT_EXTRA", "11144477735")
                .putExtra("EMAIL_EXTRA", "helena@");
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        ScreenText.frames(400);
        // The button is disabled; clicking it anyway checks that no request goes out.
        assertFalse(screen.getBinding().submitButton.isEnabled());
        screen.getBinding().submitButton.performClick();
        // null after 300 ms means no StringPairHolder event was posted, i.e. nothing was sent.
        assertNull(probe.await(StringPairHolder.class, 300));
    }
}
