/*
 * Handles taps on the buttons of a confirmation message dialog. The action code given to the
 * constructor picks whether the dialog returns an OK result or only closes.
 */
package app.dialog.listeners;

import android.app.Activity;
import android.view.View;

import br.com.dormerix.zonaazul.activity.dialog.ConfirmationMessageDialog;

public final class ConfirmationMessageClickListener implements View.OnClickListener {

    public final int action;
    public final ConfirmationMessageDialog dialog;

    public ConfirmationMessageClickListener(ConfirmationMessageDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Actions 0 and 1 do the same thing: they return OK with the dialog's own intent. Any
        // other code closes the dialog without setting a result, so the caller gets whatever
        // result was set earlier, or the platform's cancel result if none was set.
        switch (action) {
            case 0:
                dialog.setResult(Activity.RESULT_OK, dialog.getIntent());
                dialog.finish();
                break;
            case 1:
                dialog.setResult(Activity.RESULT_OK, dialog.getIntent());
                dialog.finish();
                break;
            default:
                dialog.finish();
        }
    }
}
