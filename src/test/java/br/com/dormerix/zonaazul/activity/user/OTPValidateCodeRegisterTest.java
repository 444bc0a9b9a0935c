/*
 * Covers the phone-code screen in a sign-up. setUp starts the backend stub, signs up a user with a
 * phone number, empties the User table in the default Realm and creates the probe. open() passes a
 * User extra that holds the e-mail and the full number, together with a masked number for display,
 * as the sign-up flow does. The first test asks for a resend, reads the code that the stub
 * recorded and submits it. It then checks the authentication event, the next activity and the
 * session. The second test submits a code that can't match and checks that the screen marks it and
 * stays open.
 */
package br.com.dormerix.zonaazul.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import app.events.LoginErrorEvent;
import app.events.OtpOwnerEvent;
import app.otp.OtpValidateAction;
import app.events.UserAuthenticatedEvent;
import app.otp.OtpValidateHandler;
import app.core5.UserSession;
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity;
import io.realm.Realm;
import br.com.dormerix.zonaazul.model.User;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The phone-code screen of a sign-up (opened as the account screen opens it, with the masked
 * number): a code sent again, as the backend's SMS carries it, is checked by the backend; a wrong one is refused. (The
 * the user goes into the session and vehicle registration opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OTPValidateCodeRegisterTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        // Frames then follow the main looper's clock, which the tests advance with idleFor.
        ShadowChoreographer.setPaused(true);
        BusProbe.call(backend.port(), "POST", "auth/signup", null,
                "{\"name\":\"Bruno\",\"email\":\"bruno@example.com\",\"password\":\"s3nha1\",\"document\":\"11144477735\",\"phoneNumber\":\"11987654321\"}");
        Realm realm = Realm.getDefaultInstance();
        // Removes every stored User before each test, so users stored by earlier tests don't carry
        // over into the session checks.
        realm.executeTransaction(r -> r.where(User.class).findAll().deleteAllFromRealm());
        // Each Realm instance obtained with getDefaultInstance must be closed by whoever opened
        // it.
        realm.close();
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    private OTPValidateCodeActivity open() {
        User user = new User();
        user.setEmail("bruno@example.com");
        user.setPhoneNumber("11987654321");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPValidateCodeActivity.class)
                .putExtra("validateType", true)
                .putExtra("phoneNumber", "(11) *****-4321")
                .putExtra("OTP_USER", user)
                .putExtra("OTP_USER_REGISTER", true);
        OTPValidateCodeActivity screen = Robolectric.buildActivity(OTPValidateCodeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    @Test
    public void theResentSmsCodeSignsTheNewUserInAndOpensVehicleRegistration() throws Exception {
        OTPValidateCodeActivity screen = open();
        // "Reenviar": a new code goes to the user's phone.
        new OtpValidateAction(screen, 2).invoke();
        OtpOwnerEvent sent = probe.await(OtpOwnerEvent.class, 5000);
        // The event carries the same request object the screen sent, which ties it to this
        // screen's resend.
        assertEquals(screen.getOtpRequestEvent(), sent.getRequest());
        assertEquals("11987654321", screen.getOtpRequestEvent().phone);
        // The stub records the code of the latest send, here the resent one.
        String code = backend.sentOtpCode("11987654321");
        // What the code field runs once its four digits are filled.
        new OtpValidateHandler(screen, 1).invoke(code);

        UserAuthenticatedEvent signedIn = probe.await(UserAuthenticatedEvent.class, 5000);
        // The answer is to the screen's own request: the account of the phone, signed in.
        assertEquals(screen.getInsetsRequest(), signedIn.getRequest());
        assertEquals("bruno@example.com", signedIn.user.getEmail());
        // This token is later expected in the session, which shows the stored user came from this
        // answer.
        assertNotNull(signedIn.user.getToken());

        // After the success message the account store keeps the user and vehicle registration opens.
        Intent next = null;
        // Vehicle registration opens only after the success message, so the loop polls for up to
        // 150 rounds of 20 ms until an activity is started.
        for (int i = 0; i < 150 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(RegisterVehicleActivity.class.getName(), next.getComponent().getClassName());
        // The extra must be true, so vehicle registration opens as part of a new user's sign-up.
        assertTrue(next.getBooleanExtra("REGISTER_NEW_USER_EXTRA", false));
        assertEquals("bruno@example.com", UserSession.getUser().getEmail());
        assertEquals(signedIn.user.getToken(), UserSession.getUser().getToken());
    }

    @Test
    public void aWrongCodeIsRefusedAndMarkedOnTheScreen() throws Exception {
        // A code must have been sent before the screen opens, so that sentOtpCode has a real code
        // for the wrong one to differ from.
        BusProbe.call(backend.port(), "POST", "otp/phone", null, "{\"phoneNumber\":\"11987654321\"}");
        OTPValidateCodeActivity screen = open();
        // Picks "4321" when the real code is "1234", and "1234" otherwise, so the guess never
        // matches.
        String wrong = "1234".equals(backend.sentOtpCode("11987654321")) ? "4321" : "1234";
        new OtpValidateHandler(screen, 1).invoke(wrong);

        LoginErrorEvent refused = probe.await(LoginErrorEvent.class, 5000);
        // In the sign-up flow the backend's 406 refusal arrives as a LoginErrorEvent.
        assertEquals(406, refused.response.code());
        // The error flag is set on the main thread after the event, so the loop polls up to 100
        // rounds of 10 ms.
        for (int i = 0; i < 100 && !screen.getCodeError().getValue(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(screen.getCodeError().getValue());
        // After a refusal, loading is cleared and the screen stays open, so the user can type the
        // code again.
        assertFalse(screen.isLoading().getValue());
        assertFalse(screen.isFinishing());
    }
}
