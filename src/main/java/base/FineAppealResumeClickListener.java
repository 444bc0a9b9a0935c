package base;

import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.FineAppealResumeActivity;
import br.com.dormerix.zonaazul.activity.dialog.MailReceiptDialog;
import br.com.dormerix.zonaazul.model.FineAppealItem;

/**
 * The buttons of the fine-appeal resume screen: 0 back, 1 the appeal as PDF, 2 the appeal by
 * e-mail, 3 the appeal as DOCX.
 */
public final class FineAppealResumeClickListener implements View.OnClickListener {

    public final FineAppealResumeActivity activity;
    public final int action;

    public FineAppealResumeClickListener(FineAppealResumeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                activity.requestDocument("PDF");
                break;
            case 2: {
                // The mail dialog hands its own intent back with the address, so the appeal id put
                // here returns as "receiptId" under request code 401.
                Intent intent = new Intent(activity, MailReceiptDialog.class);
                FineAppealItem item = activity.getItem();
                if (item != null && item.getId() != null) {
                    intent.putExtra("receiptId", item.getId().longValue());
                }
                activity.startActivityForResult(intent, 401);
                break;
            }
            default:
                activity.requestDocument("DOCX");
        }
    }
}
