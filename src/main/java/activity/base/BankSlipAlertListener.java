package activity.base;

import br.com.dormerix.zonaazul.activity.PendingBankSlipActivity;

/** The pending bank slip's alert: its buttons (CancelBankSlipDialogListener) log with the screen's analytics. */
public final class BankSlipAlertListener {
    public final PendingBankSlipActivity activity;

    public BankSlipAlertListener(PendingBankSlipActivity activity) {
        this.activity = activity;
    }
}
