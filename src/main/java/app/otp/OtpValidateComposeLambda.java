/*
 * Serves the OTP validation screen's composable renderers and its digit-entry callback through one
 * Kotlin two-argument function. For renderer cases the arguments are a Composer and an Integer.
 * Case 2 instead reads an Integer position and a String, writes the String into the activity's
 * codeDigits, and returns Unit.
 */
package app.otp;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.user.OTPValidateCodeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OtpValidateComposeLambda implements Function2 {
    /**
     * 0 is the toolbar, 1 the phone input, 2 digit storage, and any other value the whole screen.
     */
    public final int caseId;
    public final OTPValidateCodeActivity activity;

    public OtpValidateComposeLambda(final OTPValidateCodeActivity oTPValidateCodeActivity, final int caseId) {
        this.caseId = caseId;
        this.activity = oTPValidateCodeActivity;
    }

    @Override
    public final Object invoke(final Object first, final Object second) {
        final int caseValue = caseId;
        final OTPValidateCodeActivity target = activity;
        switch (caseValue) {
            case 0:
                return OTPValidateCodeActivity.renderToolbar$lambda$1(target, (Composer) first, ((Integer) second).intValue());
            case 1:
                return OTPValidateCodeActivity.renderPhoneInput$lambda$6(target, (Composer) first, ((Integer) second).intValue());
            case 2:
                // Stores the digit typed at the given position.
                final int intValue = ((Integer) first).intValue();
                String str = (String) second;
                int i = OTPValidateCodeActivity.DEFAULT_CODE;
                // getClass() rejects a null string before anything is stored; for example, (3,
                // "7") sets the entry at index 3 to "7".
                str.getClass();
                target.codeDigits.set(intValue, str);
                return Unit.a;
            default:
                return OTPValidateCodeActivity.renderScreen$lambda$5(target, (Composer) first, ((Integer) second).intValue());
        }
    }
}
