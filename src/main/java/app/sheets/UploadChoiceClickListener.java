/*
 * Click handler for the three UploadGalleryChooseBottomSheet buttons; each branch ends by hiding
 * the sheet.
 */
package app.sheets;

import android.view.View;

import br.com.dormerix.zonaazul.activity.UploadGalleryActivity;

import callbacks.DocumentWriter;

public final class UploadChoiceClickListener implements View.OnClickListener {

    public final int index;
    public final UploadGalleryChooseBottomSheet sheet;

    public UploadChoiceClickListener(UploadGalleryChooseBottomSheet sheet, int index){
        this.index = index;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        UploadGalleryChooseBottomSheet sheet = this.sheet;
        switch (index) {
            case 0: {
                UploadGalleryListener listener;
                // A present listener must be a DocumentWriter whose target is an
                // UploadGalleryActivity, or the casts throw ClassCastException; without one the
                // sheet just hides.
                if ((listener = sheet.listener) != null) {
                    UploadGalleryActivity activity = (UploadGalleryActivity) ((DocumentWriter) listener).target;
                    int defaultValue = UploadGalleryActivity.DEFAULT_VALUE;
                    activity.onGalleryOptionSelected();
                }

                sheet.hide();
                break;
            }
            case 1: {
                // uploadType is set before hide(), so it is in place when hiding starts; show()
                // resets it to null.
                sheet.uploadType = "TYPE_LIBRARY";
                sheet.hide();
                break;
            }
            default: {
                sheet.uploadType = "TYPE_CAMERA";
                sheet.hide();
            }
        }

    }

}
