/*
 * SmsRetrieverReceiver.onReceive is called directly with hand-built SMS_RETRIEVED intents, and its
 * log output is read back through Robolectric's ShadowLog. The retrieved helper puts a Status with
 * the given code and the message text into the extras the Play services SMS Retriever broadcast
 * uses. A delivered message with a four-digit code logs "OTP Received." under tag SMS>>, while one
 * with a two-digit code logs nothing there. Status 15 with no message logs the timeout under tag
 * SMS.
 */
package app.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.google.android.gms.common.api.Status;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The SMS Retriever broadcast: a delivered message with a code is taken, a timeout is reported. */
@RunWith(RobolectricTestRunner.class)
public class SmsRetrieverReceiverTest {

    private static Intent retrieved(int statusCode, String message) {
        Intent intent = new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        intent.putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", new Status(statusCode));
        intent.putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", message);
        return intent;
    }

    private static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void deliveredMessageWithCodeIsTakenAndOneWithoutIsNot() {
        SmsRetrieverReceiver receiver = new SmsRetrieverReceiver();
        receiver.onReceive(RuntimeEnvironment.getApplication(), retrieved(0, "Zona Azul: seu codigo e 4821"));
        assertEquals(List.of("OTP Received."), logged("SMS>>"));

        // The log is cleared so the second check sees only what the second message produced.
        ShadowLog.clear();
        receiver.onReceive(RuntimeEnvironment.getApplication(), retrieved(0, "Zona Azul: codigo 12"));
        assertTrue(logged("SMS>>").isEmpty());
    }

    @Test
    public void timeoutIsReported() {
        new SmsRetrieverReceiver().onReceive(RuntimeEnvironment.getApplication(), retrieved(15, null));
        assertEquals(List.of("SMS Retriever timed out."), logged("SMS"));
        assertTrue(logged("SMS>>").isEmpty());
    }
}
