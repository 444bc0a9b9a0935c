/*
 * Runs the follow-up step of the OTP validation screen, chosen by caseId. Case 0 clears the
 * screen's fields and finishes it with its exit transition. Otherwise, in a registration flow it
 * fills in the user from the session if needed, passes the stored dashboard id to each analytics
 * provider, records the account, opens vehicle registration in a fresh task, and finishes. A
 * non-registration flow hands the user to proceed.
 */
package app.otp;

import android.content.Intent;

import androidx.lifecycle.i1;

import br.com.dormerix.zonaazul.activity.user.OTPValidateCodeActivity;
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.ViewUtils;

import app.core5.UserSession;
import app.dispatch.AnalyticsTracker;
import tracking.AnalyticsProvider;

public final class OtpValidateRunnable implements Runnable {
    public final int caseId;
    public final OTPValidateCodeActivity activity;

    public OtpValidateRunnable(final OTPValidateCodeActivity oTPValidateCodeActivity, final int caseId) {
        this.caseId = caseId;
        this.activity = oTPValidateCodeActivity;
    }

    @Override
    public final void run() {
        final int caseValue = caseId;
        final OTPValidateCodeActivity target = activity;
        switch (caseValue) {
            case 0:
                int i = OTPValidateCodeActivity.DEFAULT_CODE;
                target.clearFields();
                target.finishAfterTransition();
                return;
            default:
                boolean z = target.isRegister;
                User user = target.user;
                if (z) {
                    target.user = user;
                    // A user without an id counts as missing, so both null and id-less users are
                    // replaced by the session user; the null check below covers a null session
                    // result.
                    if (user == null || user.getId() == null) {
                        target.user = UserSession.getUser();
                    }
                    // Reads DASHBOARD_ID_TRACKING from PREFS_UTILS, or null when it is absent;
                    // that null is still sent to every provider.
                    final String dashboardId = ViewUtils.getPreferences(target, "PREFS_UTILS").getString("DASHBOARD_ID_TRACKING", null);
                    final AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(target);
                    final AnalyticsProvider[] trackers = analyticsTracker.providers;
                    final int length = trackers.length;
                    // Each provider receives the same id, in array order.
                    for (int i2 = 0; i2 < length; i2++) {
                        final AnalyticsProvider tracker = trackers[i2];
                        tracker.setDashboardId(dashboardId);
                    }
                    final User user2 = target.user;
                    // Recording the account and saving the last document run only for a non-null
                    // user; a null stateHolder skips the recording but not the save.
                    if (user2 != null) {
                        i1 stateHolder = target.stateHolder;
                        if (stateHolder != null) {
                            stateHolder.requestAddAccount("REGISTER", user2);
                        }
                        ViewUtils.saveLastDocument(target, target.user.getDocument());
                    }
                    final Intent intent = new Intent(target, RegisterVehicleActivity.class);
                    intent.putExtra("HAS_SKIP_BUTTON_EXTRA", true);
                    intent.putExtra("REGISTER_NEW_USER_EXTRA", true);
                    // NEW_TASK with CLEAR_TASK removes the existing task's activities, so going
                    // back from vehicle registration cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    target.startActivityForResult(intent, 204);
                    target.finishAfterTransition();
                } else {
                    // The non-register path passes the user as read, possibly null, without any
                    // session lookup.
                    target.proceed(user);
                }
                return;
        }
    }
}
