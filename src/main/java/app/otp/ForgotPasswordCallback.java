/*
 * Bundles six no-argument actions of the forgot-password screen behind one Function0, chosen by
 * caseId. Most cases act on the activity and return Unit: they clear the loading flag, re-run
 * input handling for the email field, trigger back navigation, or navigate to LOGIN. Case 1
 * instead returns a new ViewModel factory bound to the activity.
 */
package app.otp;

import app.nav.ActivityViewModelFactory;

import br.com.dormerix.zonaazul.activity.user.ForgotPasswordNewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForgotPasswordCallback implements Function0 {
    public final int caseId;
    public final ForgotPasswordNewActivity activity;

    public ForgotPasswordCallback(final ForgotPasswordNewActivity forgotPasswordNewActivity, final int caseId) {
        this.caseId = caseId;
        this.activity = forgotPasswordNewActivity;
    }

    @Override
    public final Object invoke() {
        final int caseValue = caseId;
        Unit unit = Unit.INSTANCE;
        final ForgotPasswordNewActivity target = activity;
        switch (caseValue) {
            case 0:
                target.loading.setValue(Boolean.FALSE);
                return unit;
            case 1:
                int i = ForgotPasswordNewActivity.REQUEST_CODE;
                // Here the return value is the factory, not Unit, so callers of this case must use
                // the result.
                return new ActivityViewModelFactory(target, 23);
            case 2:
                // Loading is cleared before handleInput runs, so the email step starts with the
                // flag already false.
                target.loading.setValue(Boolean.FALSE);
                target.handleInput("email");
                return unit;
            case 3:
                int i2 = ForgotPasswordNewActivity.REQUEST_CODE;
                target.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            case 4:
                int i3 = ForgotPasswordNewActivity.REQUEST_CODE;
                target.navigateTo("LOGIN", null);
                return unit;
            default:
                int i4 = ForgotPasswordNewActivity.REQUEST_CODE;
                target.handleInput("email");
                return unit;
        }
    }
}
