/*
 * Exposes the OTP request screen's toolbar and content renderers as one Kotlin two-argument
 * function. invoke casts the first argument to Composer, unboxes the second Integer, and calls the
 * chosen static renderer with the stored activity.
 */
package app.otp;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.user.OTPRequestCodeNewActivity;

import kotlin.jvm.functions.Function2;

public final class OtpRequestComposeLambda implements Function2 {
    /**
     * 0 renders the toolbar; any other value renders the content.
     */
    public final int caseId;
    public final OTPRequestCodeNewActivity activity;

    public OtpRequestComposeLambda(final OTPRequestCodeNewActivity oTPRequestCodeNewActivity, final int caseId) {
        this.caseId = caseId;
        this.activity = oTPRequestCodeNewActivity;
    }

    @Override
    public final Object invoke(final Object first, final Object second) {
        final int caseValue = caseId;
        final OTPRequestCodeNewActivity target = activity;
        switch (caseValue) {
            case 0:
                return OTPRequestCodeNewActivity.renderToolbar(target, (Composer) first, ((Integer) second).intValue());
            default:
                return OTPRequestCodeNewActivity.renderContent(target, (Composer) first, ((Integer) second).intValue());
        }
    }
}
