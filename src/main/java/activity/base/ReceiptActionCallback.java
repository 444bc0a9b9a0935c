/*
 * Handles two receipt-screen events. A toggle that is on sends the user to help for the receipt's
 * micro insurance ticket, and dismiss opens the receipt's invoice link through AppLinkRouter.
 */
package activity.base;

import android.content.Intent;
import android.net.Uri;

import routing.AppLinkRouter;
import app.sheets.Dismissable;
import app.sheets.ToggleListener;
import br.com.dormerix.zonaazul.activity.MicroInsurancePhoneActivity;
import br.com.dormerix.zonaazul.activity.ReceiptActivity;
import br.com.dormerix.zonaazul.activity.WhatsAppLandingActivity;
import br.com.dormerix.zonaazul.model.Help;
import br.com.dormerix.zonaazul.model.HistoryReceipt;
import br.com.dormerix.zonaazul.model.MicroInsurance;
import br.com.dormerix.zonaazul.model.Ticket;

public final class ReceiptActionCallback implements ToggleListener, Dismissable {
    public final ReceiptActivity activity;

    public ReceiptActionCallback(ReceiptActivity receiptActivity) {
        this.activity = receiptActivity;
    }

    @Override
    public void onToggle2(boolean z) {
        // A false toggle does nothing.
        if (z) {
            ReceiptActivity receiptActivity = this.activity;
            HistoryReceipt historyReceipt = receiptActivity.receipt;
            String url = null;
            Help help = null;
            MicroInsurance microInsurance2 = historyReceipt != null ? historyReceipt.getMicroInsurance() : null;
            Ticket ticket = microInsurance2 != null ? microInsurance2.getTicket() : null;
            if (ticket != null) {
                help = ticket.getHelp();
            }
            // Help is routed in order: a WHATSAPP type goes to the WhatsApp landing screen, and
            // otherwise a true needsPhoneNumber goes to the phone entry screen. Both carry the
            // micro insurance as an extra and use request code 0. Anything else, including missing
            // help, goes to openUrl with the help URL, which is null when there is no help.
            if (help != null && help.getType() != null && help.getType().equals("WHATSAPP")) {
                Intent intent = new Intent(receiptActivity, WhatsAppLandingActivity.class);
                intent.putExtra("microInsurance", microInsurance2);
                receiptActivity.startActivityForResult(intent, 0);
            } else if (help != null && help.getNeedsPhoneNumber() != null && help.getNeedsPhoneNumber().booleanValue()) {
                Intent intent2 = new Intent(receiptActivity, MicroInsurancePhoneActivity.class);
                intent2.putExtra("microInsurance", microInsurance2);
                receiptActivity.startActivityForResult(intent2, 0);
            } else {
                if (help != null) {
                    url = help.getUrl();
                }
                receiptActivity.openUrl((String) null, url, receiptActivity.screenName, (String) null, false);
            }
        } else {
            int i = ReceiptActivity.DEFAULT_FLAG;
        }
    }

    @Override
    public void dismiss() {
        ReceiptActivity receiptActivity = this.activity;
        // receipt must be non-null here, since it is dereferenced without a check; only a present
        // invoice URL is opened.
        String invoiceUrl = receiptActivity.receipt.getInvoiceInfo() != null ? receiptActivity.receipt.getInvoiceInfo().getInvoiceUrl() : null;
        if (invoiceUrl != null) {
            AppLinkRouter.instance().openUri(receiptActivity, Uri.parse(invoiceUrl));
        }
    }
}
