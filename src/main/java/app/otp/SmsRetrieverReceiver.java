/*
 * Handles the SMS Retriever broadcast, checks its status, and pulls a numeric one-time code from
 * the delivered message for whatever onCode holds. A success status leads to a regex search of the
 * message, a timeout status is only logged, and any other action or status is ignored.
 */
package app.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

public final class SmsRetrieverReceiver extends BroadcastReceiver {
    /** Takes the code of a delivered message: the phone-code screen puts it in its field. */
    public Function1<? super String, Unit> onCode;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final String action = intent != null ? intent.getAction() : null;
        // The constant is compared against the action, so a null action, including one from a null
        // intent, just fails the check.
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(action)) {
            final BaseBundle extras = intent.getExtras();
            final Object obj = extras != null ? extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") : null;
            final Status status = obj instanceof Status ? (Status) obj : null;
            final Integer num = status != null ? status.getStatusCode() : null;
            // In Play services status codes, 0 means success and 15 means timeout.
            if (num != null && num.intValue() == 0) {
                final Object messageExtra = extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                String message = messageExtra instanceof String ? (String) messageExtra : null;
                if (message == null) {
                    // A missing or non-String message becomes empty, which matches nothing, so no
                    // callback fires.
                    message = "";
                }
                // The one-time code is the first run of 4 to 6 digits in the message.
                final kotlin.text.MatchResult result = new Regex("\\d{4,6}").find(message, 0);
                String code = null;
                if (result != null) {
                    code = result.getValue();
                }
                if (code != null) {
                    Log.d("SMS>>", "OTP Received.");
                    // If onCode is unset, the extracted code is dropped after logging.
                    if (onCode != null) {
                        onCode.invoke(code);
                    }
                }
            } else if (num != null && num.intValue() == 15) {
                Log.d("SMS", "SMS Retriever timed out.");
            }
        }
    }
}
