/*
 * Handles the cancel button of a pending bank slip alert by logging the click to analytics and
 * then closing the dialog.
 */
package activity.base;

import android.content.DialogInterface;

import app.dispatch.AnalyticsTracker;

import br.com.dormerix.zonaazul.activity.PendingBankSlipActivity;

import java.util.HashMap;

public final class CancelBankSlipDialogListener implements DialogInterface.OnClickListener {
    public final BankSlipAlertListener parent;
    public final String category;

    public CancelBankSlipDialogListener(BankSlipAlertListener bankSlipAlertListener, String str) {
        this.parent = bankSlipAlertListener;
        this.category = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        BankSlipAlertListener bankSlipAlertListener = this.parent;
        // The activity and its shared analytics parameters are reached through the parent
        // listener, so that parent must already hold its activity or this throws
        // NullPointerException.
        PendingBankSlipActivity pendingBankSlipActivity = bankSlipAlertListener.activity;
        HashMap analyticsParams = pendingBankSlipActivity.analyticsParams;
        AnalyticsTracker.getInstance(pendingBankSlipActivity).logEvent(this.category, "alerta", "click", "cancelar", analyticsParams, false);
        // Dismissal comes after the log call, so the event is sent while the dialog is still open.
        dialogInterface.dismiss();
    }
}
