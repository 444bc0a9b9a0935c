package activity.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The document photo confirmation's buttons: 0 accepts the photo (handing back the picture file,
 * the document type and the supported modes the screen was opened with), 1 goes back to pick
 * another, 2 abandons the document flow (result 5 closes each screen of the chain).
 */
public final class ConfirmationClickListener implements View.OnClickListener {
    public final BaseActivity4 activity;
    public final int action;

    public ConfirmationClickListener(BaseActivity4 activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                Intent opened = activity.getIntent();
                Intent result = new Intent()
                        .putExtra("pictureFile", opened.getSerializableExtra("pictureFile"))
                        .putExtra("documentType", opened.getStringExtra("documentType"))
                        .putExtra("supportedModes", opened.getStringArrayExtra("supportedModes"));
                activity.setResult(Activity.RESULT_OK, result);
                activity.finishWithTransition();
                break;
            }
            case 1:
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finishWithTransition();
                break;
            default:
                activity.setResult(5);
                activity.finishWithTransition();
        }
    }
}
