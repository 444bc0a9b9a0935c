/*
 * Handles the buttons of the dialog that cancels payment validation. Action 0 returns an OK result
 * before closing, and every other code closes without one.
 */
package app.dialog.listeners;

import android.app.Activity;
import android.view.View;

import br.com.dormerix.zonaazul.activity.dialog.ValidatePaymentCancelDialog;

public final class ValidatePaymentCancelClickListener implements View.OnClickListener {

    public final int action;
    public final ValidatePaymentCancelDialog dialog;

    public ValidatePaymentCancelClickListener(ValidatePaymentCancelDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Only this branch sets RESULT_OK, so the caller can tell this button apart from the
            // rest.
            case 0:
                dialog.setResult(Activity.RESULT_OK, dialog.getIntent());
                dialog.finish();
                break;
            default:
                dialog.finish();
        }
    }
}
