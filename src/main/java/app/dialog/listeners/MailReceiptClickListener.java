/*
 * Handles taps on the buttons of the receipt-by-email dialog. The action code picks between
 * opening the account editor, closing, or returning the email and the order or coupon id to the
 * caller.
 */
package app.dialog.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.dialog.MailReceiptDialog;
import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity;

public final class MailReceiptClickListener implements View.OnClickListener {

    public final int action;
    public final MailReceiptDialog dialog;

    public MailReceiptClickListener(MailReceiptDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // The account editor is started on top of the dialog and the dialog is not
                // finished, so it is still showing when the user comes back.
                dialog.startActivity(new Intent(dialog, AccountUserEditActivity.class));
                break;
            case 1:
                dialog.finish();
                break;
            default:
                // The current email is always attached. A negative id counts as absent, and the
                // order id wins over the coupon id: orderId 5 with couponId 3 sends only orderId,
                // -1 with 3 sends only couponId, and two negative ids send neither.
                dialog.getIntent().putExtra("email", MailReceiptDialog.currentEmail());
                if (dialog.orderId >= 0) {
                    dialog.getIntent().putExtra("orderId", dialog.orderId);
                } else if (dialog.couponId >= 0) {
                    dialog.getIntent().putExtra("couponId", dialog.couponId);
                }
                dialog.setResult(Activity.RESULT_OK, dialog.getIntent());
                dialog.finish();
        }
    }
}
