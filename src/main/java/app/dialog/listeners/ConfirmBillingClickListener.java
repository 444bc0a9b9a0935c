/*
 * Handles the tap on the billing confirmation dialog. It sends the inverse of the captured switch
 * state back to the caller as an OK result and closes the dialog.
 */
package app.dialog.listeners;

import android.app.Activity;
import android.view.View;

import br.com.dormerix.zonaazul.activity.dialog.ConfirmBillingDialog;

public final class ConfirmBillingClickListener implements View.OnClickListener {

    public final ConfirmBillingDialog dialog;
    public final boolean switchState;

    public ConfirmBillingClickListener(ConfirmBillingDialog dialog, boolean switchState) {
        this.dialog = dialog;
        this.switchState = switchState;
    }

    @Override
    public void onClick(View v) {
        // The value is inverted before it is sent, so a listener built with switchState true
        // returns false under "switch", and one built with false returns true.
        dialog.getIntent().putExtra("switch", !switchState);
        dialog.setResult(Activity.RESULT_OK, dialog.getIntent());
        dialog.finish();
    }
}
