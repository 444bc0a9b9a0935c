/*
 * Returns one of three ViewModel lookup pieces from the account-edit activity on each invoke.
 * Nothing is cached here, so every call asks the activity again.
 */
package app.otp;

import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity;

import kotlin.jvm.functions.Function0;

public final class AccountUserEditViewModelSupplier implements Function0 {
    /**
     * 0 gives the default factory, 1 the ViewModelStore, and any other value the default creation
     * extras.
     */
    public final int caseId;
    public final AccountUserEditActivity activity;

    public AccountUserEditViewModelSupplier(final AccountUserEditActivity activity, final int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
