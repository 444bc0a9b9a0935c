/*
 * Routes a click on an account-screen view to one of two actions on the activity fixed at
 * construction. Case 0 resets the activity's state and logs a tracking event. Any other case
 * resets the state, hides the software keyboard if a controller is held, and then posts follow-up
 * work to the main looper 200 ms later.
 */
package app.otp;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.dispatch.AnalyticsTracker;

import br.com.dormerix.zonaazul.activity.user.AccountUserActivity;

/** Click handler for the account screen; {@code caseId} selects which action runs. */
public final class AccountUserClickListener implements View.OnClickListener {
    /**
     * Only 0 is handled on its own; every other value takes the keyboard-hiding branch.
     */
    public final int caseId;
    public final AccountUserActivity activity;

    public AccountUserClickListener(final AccountUserActivity activity, final int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final int switchingField = caseId;
        final AccountUserActivity target = activity;
        switch (switchingField) {
            case 0:
                int i = AccountUserActivity.REQUEST_CODE;
                target.resetState();
                final AnalyticsTracker tracker = AnalyticsTracker.getInstance(target);
                String tag = target.trackingId;
                // The event carries the activity's trackingId, the fixed strings Click and
                // warning-login, and an empty last argument.
                tracker.trackEvent(tag, "Click", "warning-login", "");
                return;
            default:
                int i2 = AccountUserActivity.REQUEST_CODE;
                target.resetState();
                SoftwareKeyboardController softwareKeyboardController = target.keyboardController;
                // keyboardController can be null; the hide is then skipped, but the delayed task
                // is still posted.
                if (softwareKeyboardController != null) {
                    softwareKeyboardController.hide();
                }
                // Give the keyboard time to close before continuing.
                new Handler(Looper.getMainLooper()).postDelayed(new ExecutorHolder(target, 1), 200L);
                return;
        }
    }
}
