/*
 * Exposes the forgot-password screen's header and form renderers as one Kotlin two-argument
 * function. invoke casts the first argument to Composer, unboxes the second Integer, and hands
 * both to the static renderer along with the stored activity.
 */
package app.otp;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.user.ForgotPasswordNewActivity;

import kotlin.jvm.functions.Function2;

public final class ForgotPasswordComposeLambda implements Function2 {
    /**
     * 0 renders the header; any other value renders the form.
     */
    public final int caseId;
    public final ForgotPasswordNewActivity activity;

    public ForgotPasswordComposeLambda(final ForgotPasswordNewActivity forgotPasswordNewActivity, final int caseId) {
        this.caseId = caseId;
        this.activity = forgotPasswordNewActivity;
    }

    @Override
    public final Object invoke(final Object first, final Object second) {
        final int caseValue = caseId;
        final ForgotPasswordNewActivity target = activity;
        switch (caseValue) {
            case 0:
                return ForgotPasswordNewActivity.renderHeader(target, (Composer) first, ((Integer) second).intValue());
            default:
                return ForgotPasswordNewActivity.renderForm(target, (Composer) first, ((Integer) second).intValue());
        }
    }
}
