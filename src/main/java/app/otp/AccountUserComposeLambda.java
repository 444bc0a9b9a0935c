/*
 * Lets one class stand in for any of three composable bodies of the account screen by implementing
 * the Kotlin three-argument function type. invoke casts its untyped arguments to PaddingValues,
 * Composer and an Integer that it unboxes, then passes them with the stored activity to the static
 * renderer that caseId selects.
 */
package app.otp;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.user.AccountUserActivity;

import kotlin.jvm.functions.Function3;

public final class AccountUserComposeLambda implements Function3 {
    /**
     * 0 selects the toolbar renderer, 1 the content renderer, and any other value the body
     * renderer.
     */
    public final int caseId;
    public final AccountUserActivity activity;

    public AccountUserComposeLambda(final AccountUserActivity activity, final int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object first, final Object second, final Object third) {
        final int caseValue = caseId;
        final AccountUserActivity target = activity;
        switch (caseValue) {
            case 0:
                // The third argument must be a non-null Integer: null fails on unboxing, and a
                // wrong type throws ClassCastException.
                return AccountUserActivity.renderToolbar$lambda$1$lambda$0(target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
            case 1:
                return AccountUserActivity.renderContent$lambda$8$lambda$7(target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
            default:
                return AccountUserActivity.renderBody$lambda$12$lambda$11(target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
        }
    }
}
