/*
 * Returns either the forgot-password activity's ViewModelStore or its default creation extras on
 * each invoke. There is no factory case and no caching.
 */
package app.otp;

import br.com.dormerix.zonaazul.activity.user.ForgotPasswordNewActivity;

import kotlin.jvm.functions.Function0;

public final class ForgotPasswordViewModelSupplier implements Function0 {
    /**
     * 0 yields the store; any other value yields the extras.
     */
    public final int caseId;
    public final ForgotPasswordNewActivity activity;

    public ForgotPasswordViewModelSupplier(final ForgotPasswordNewActivity forgotPasswordNewActivity, final int caseId) {
        this.caseId = caseId;
        this.activity = forgotPasswordNewActivity;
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
