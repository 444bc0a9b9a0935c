/*
 * Two tests open the phone-code screen with the phone number and OTP_USER_VERIFY extras. The first
 * needs no backend: it builds an SMS Retriever broadcast, hands it to every receiver registered
 * for it, and checks the entered code and its digit list. The second starts the backend stub and
 * has it send a code. It submits a wrong code and then the right one through OtpValidateHandler,
 * awaits each bus event, and polls the main looper until the screen shows the error or finishes.
 * Both pause the choreographer, so frames advance only while the tests idle the main looper.
 */
package br.com.dormerix.zonaazul.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.events.PhoneValidatedEvent;
import app.events.RequestErrorB;
import app.otp.OtpValidateHandler;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** The phone-code screen, opened as the profile screen opens it: it takes the code of the SMS Retriever's message, and the backend checks the code (otp/validate). */
@RunWith(RobolectricTestRunner.class)
public class OTPValidateCodeActivityTest {

    @Test
    public void theCodeOfARetrievedSmsFillsTheCodeField() {
        // With the choreographer paused, frame callbacks follow the main looper's clock, so each
        // idleFor below moves the UI forward by that much time.
        ShadowChoreographer.setPaused(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OTPValidateCodeActivity.class)
                .putExtra("phoneNumber", "11987654321")
                .putExtra("OTP_USER_VERIFY", true);
        OTPValidateCodeActivity screen = Robolectric.buildActivity(OTPValidateCodeActivity.class, open).setup().get();
        // Lets the work the screen posts at start-up run before the broadcast is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // A Status with code 0 is the Play services success status, so the receiver treats the
        // message as retrieved.
        Intent sms = new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", new Status(0))
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "Zona Azul: seu codigo e 4821");
        // Play services delivers the broadcast to the receiver that the screen registered for it.
        for (BroadcastReceiver registered : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(sms)) {
            // onReceive is called by hand for each matching receiver; if none was registered,
            // nothing fills the field and the assertions below fail.
            registered.onReceive(RuntimeEnvironment.getApplication(), sms);
        }
        // Runs the updates the receiver posted to the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals("4821", screen.getEnteredCode().getValue());
        // The four digits of "4821" are also kept one per entry, in order.
        assertEquals(List.of("4", "8", "2", "1"), new ArrayList<>(screen.getCodeDigits()));
    }

    @Test
    public void theProfilesPhoneCodeIsCheckedAndAWrongOneIsMarked() throws Exception {
        BackendStub backend = new BackendStub();
        backend.start(BackendStub.DEFAULT_PORT);
        BusProbe probe = new BusProbe();
        try {
            ShadowChoreographer.setPaused(true);
            // Asks the stub to send a code to this number before the screen opens, so sentOtpCode
            // below has a code to return.
            BusProbe.call(backend.port(), "POST", "otp/phone", null, "{\"phoneNumber\":\"11987654321\"}");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), OTPValidateCodeActivity.class)
                    .putExtra("phoneNumber", "11987654321")
                    .putExtra("OTP_USER_VERIFY", true);
            OTPValidateCodeActivity screen = Robolectric.buildActivity(OTPValidateCodeActivity.class, open).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String code = backend.sentOtpCode("11987654321");

            // The wrong code can never equal the real one: "4321" if the sent code is "1234", and
            // "1234" otherwise.
            new OtpValidateHandler(screen, 1).invoke("1234".equals(code) ? "4321" : "1234");
            // The backend refuses the wrong code with HTTP 406, and the answer comes back as a
            // RequestErrorB.
            assertEquals(406, probe.await(RequestErrorB.class, 5000).response.code());
            // The error flag can be set after the bus event, so the loop runs at most 100 rounds
            // of 10 ms, in real time and in looper time, and stops as soon as the flag is true.
            for (int i = 0; i < 100 && !screen.getCodeError().getValue(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            assertTrue(screen.getCodeError().getValue());

            new OtpValidateHandler(screen, 1).invoke(code);
            // The event carries the screen's own request object, which shows that the success
            // answers this screen's check.
            assertEquals(screen.getPhoneRequest(), probe.await(PhoneValidatedEvent.class, 5000).getRequest());
            // Finishing comes after the success handling, so the loop polls for up to 150 rounds
            // of 20 ms.
            for (int i = 0; i < 150 && !screen.isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            assertTrue(screen.isFinishing());
        } finally {
            // In finally, so that the port is released even when an assertion fails and the next
            // test can start a stub on DEFAULT_PORT again.
            probe.close();
            backend.stop();
        }
    }
}
