/*
 * Wraps two composable renderers of the account-edit screen as one Kotlin two-argument function.
 * invoke casts the first argument to Composer, unboxes the second as an Integer, and forwards both
 * with the stored activity.
 */
package app.otp;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity;

import kotlin.jvm.functions.Function2;

public final class AccountUserEditComposeLambda implements Function2 {
    /**
     * 0 selects the content renderer; any other value falls through to the toolbar renderer.
     */
    public final int caseId;
    public final AccountUserEditActivity activity;

    public AccountUserEditComposeLambda(final AccountUserEditActivity activity, final int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object first, final Object second) {
        final int caseValue = caseId;
        final AccountUserEditActivity target = activity;
        switch (caseValue) {
            case 0:
                return AccountUserEditActivity.contentLambda$lambda$1(target, (Composer) first, ((Integer) second).intValue());
            default:
                return AccountUserEditActivity.toolbarLambda$lambda$0(target, (Composer) first, ((Integer) second).intValue());
        }
    }
}
