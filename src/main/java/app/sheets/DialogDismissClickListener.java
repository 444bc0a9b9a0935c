/*
 * A click handler that closes a ReceiptConfirmationSheet. Every kind, whether 0, 1 or any other,
 * ends in the same close() call, so one class can serve several buttons.
 */
package app.sheets;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final ReceiptConfirmationSheet owner;

    public DialogDismissClickListener(ReceiptConfirmationSheet receiptConfirmationSheet, int i) {
        this.kind = i;
        this.owner = receiptConfirmationSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ReceiptConfirmationSheet receiptConfirmationSheet = this.owner;
        // The kind only picks a branch; all three branches lead to close().
        switch (i) {
            case 0:
                int i2 = ReceiptConfirmationSheet.UNSET;
                receiptConfirmationSheet.close();
                return;
            case 1:
                int i3 = ReceiptConfirmationSheet.UNSET;
                receiptConfirmationSheet.close();
                return;
            default:
                receiptConfirmationSheet.close();
                return;
        }
    }
}
