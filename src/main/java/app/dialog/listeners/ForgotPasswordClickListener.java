/*
 * Handles taps on the buttons of the forgot-password dialog. The action code picks between
 * closing, confirming, and clearing the email field before confirming. Actions 0 and 1 also log an
 * analytics event under the dialog's screen name.
 */
package app.dialog.listeners;

import android.app.Activity;
import android.view.View;

import app.dispatch.AnalyticsTracker;

import br.com.dormerix.zonaazul.activity.dialog.ForgotPasswordDialog;

public final class ForgotPasswordClickListener implements View.OnClickListener {

    public final int action;
    public final ForgotPasswordDialog dialog;

    public ForgotPasswordClickListener(final ForgotPasswordDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // For the close action the event is logged before finish. The dialog then closes
                // without setting a result, which the caller can tell apart from the OK results of
                // the other branches.
                AnalyticsTracker.getInstance(dialog).logEvent(dialog.screen, "botao", "click", "fechar", null, false);
                dialog.finish();
                break;
            case 1:
                AnalyticsTracker.getInstance(dialog).logEvent(dialog.screen, "botao", "click", "sim", null, false);
                dialog.setResult(Activity.RESULT_OK, dialog.getIntent());
                dialog.finish();
                break;
            default:
                // Any code other than 0 or 1 calls clearField for "email" before the OK result is
                // set. Both the clear and the result happen before finish.
                dialog.clearField("email");
                dialog.setResult(Activity.RESULT_OK, dialog.getIntent());
                dialog.finish();
        }
    }
}
