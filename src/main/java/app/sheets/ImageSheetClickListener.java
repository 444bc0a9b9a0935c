/*
 * Click handler for ImageBottomSheet; index 0 (block view) and every other index, including 1
 * (dialog), close the sheet.
 */
package app.sheets;

import android.view.View;

public final class ImageSheetClickListener implements View.OnClickListener {

    public final int index;
    public final ImageBottomSheet sheet;

    public ImageSheetClickListener(ImageBottomSheet sheet, int index){
        this.index = index;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        BaseSheet sheet = this.sheet;
        // No index changes the outcome; the switch only separates 0 from the rest.
        switch (index) {
            case 0:{
                int defaultValue = ImageBottomSheet.DEFAULT_VALUE;
                sheet.close();
                break;
            }
            default: {
                int defaultValue = ImageBottomSheet.DEFAULT_VALUE;
                sheet.close();
                break;
            }
        }
    }

}
