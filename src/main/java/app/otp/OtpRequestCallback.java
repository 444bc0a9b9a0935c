/*
 * Groups three no-argument actions of the OTP request screen behind one Function0, picked by
 * caseId. Case 0 returns a new ViewModel factory bound to the activity. Case 1 navigates to the
 * OTP destination and then clears the activity's fields. Any other case resets the core state
 * holder for the activity and launches an ActivityFlowCollector for the screen's ViewModel through
 * CoroutineLauncher.
 */
package app.otp;

import androidx.lifecycle.h1;

import app.concurrent.CoroutineLauncher;
import app.core4.CoreStateHolder;
import app.coroutines.ActivityFlowCollector;
import app.nav.ActivityViewModelFactory;
import app.auth.OtpRequestCodeViewModel;

import br.com.dormerix.zonaazul.activity.user.OTPRequestCodeNewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OtpRequestCallback implements Function0 {
    public final int caseId;
    public final OTPRequestCodeNewActivity activity;

    public OtpRequestCallback(final OTPRequestCodeNewActivity oTPRequestCodeNewActivity, final int caseId) {
        this.caseId = caseId;
        this.activity = oTPRequestCodeNewActivity;
    }

    @Override
    public final Object invoke() {
        final int caseValue = caseId;
        Unit unit = Unit.a;
        final OTPRequestCodeNewActivity target = activity;
        switch (caseValue) {
            case 0:
                int i = OTPRequestCodeNewActivity.REQUEST_CODE;
                return new ActivityViewModelFactory(target, 24);
            case 1:
                int i2 = OTPRequestCodeNewActivity.REQUEST_CODE;
                target.navigateTo("OTP", null);
                target.clearFields();
                return unit;
            default:
                int i3 = OTPRequestCodeNewActivity.REQUEST_CODE;
                // The reset comes first, so the collector launched next starts from reset state.
                CoreStateHolder.of(target).reset();
                final OtpRequestCodeViewModel viewModel = target.getViewModel();
                CoroutineLauncher.launch(h1.d(viewModel), null, null, new ActivityFlowCollector(viewModel, null, 23), 3);
                return unit;
        }
    }
}
