package br.com.dormerix.zonaazul.activity.user;

import static org.junit.Assert.assertEquals;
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

/** The phone-code screen, opened as the profile screen opens it, takes the code of the SMS Retriever's message. */
@RunWith(RobolectricTestRunner.class)
public class OTPValidateCodeActivityTest {

    @Test
    public void theCodeOfARetrievedSmsFillsTheCodeField() {
        ShadowChoreographer.setPaused(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OTPValidateCodeActivity.class)
                .putExtra("phoneNumber", "11987654321")
                .putExtra("OTP_USER_VERIFY", true);
        OTPValidateCodeActivity screen = Robolectric.buildActivity(OTPValidateCodeActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Intent sms = new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", new Status(0))
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "Zona Azul: seu codigo e 4821");
        // Play services delivers the broadcast to the receiver that the screen registered for it.
        for (BroadcastReceiver registered : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(sms)) {
            registered.onReceive(RuntimeEnvironment.getApplication(), sms);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals("4821", screen.getEnteredCode().getValue());
        assertEquals(List.of("4", "8", "2", "1"), new ArrayList<>(screen.getCodeDigits()));
    }
}
