/*
 * Returns either the OTP request activity's ViewModelStore or its default creation extras on each
 * invoke, chosen by caseId, without caching.
 */
package app.otp;

import br.com.dormerix.zonaazul.activity.user.OTPRequestCodeNewActivity;

import kotlin.jvm.functions.Function0;

public final class OtpRequestViewModelSupplier implements Function0 {
    /**
     * 0 yields the store; any other value yields the extras.
     */
    public final int caseId;
    public final OTPRequestCodeNewActivity activity;

    public OtpRequestViewModelSupplier(final OTPRequestCodeNewActivity oTPRequestCodeNewActivity, final int caseId) {
        this.caseId = caseId;
        this.activity = oTPRequestCodeNewActivity;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
