/*
 * Click handler for PaymentOptionsInfoBottomSheet that closes the sheet it was built with;
 * whichever index it carries, onClick ends in close().
 */
package app.sheets;

import android.view.View;

public final class BottomSheetClickListener implements View.OnClickListener  {

    public final int index;
    public final PaymentOptionsInfoBottomSheet sheet;

    public BottomSheetClickListener(PaymentOptionsInfoBottomSheet sheet, int index){
        this.index = index;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        BaseSheet sheet = this.sheet;
        // That sheet wires index 0 to its quote button, 1 to the block view and 2 to the dialog; 2
        // falls to the default branch, so all three dismiss.
        switch(index){
            case 0:{
                int defaultValue = PaymentOptionsInfoBottomSheet.DEFAULT_VALUE;
                sheet.close();
                break;
            }
            case 1:{
                int defaultValue = PaymentOptionsInfoBottomSheet.DEFAULT_VALUE;
                sheet.close();
                break;
            }
            default:{
                int defaultValue = PaymentOptionsInfoBottomSheet.DEFAULT_VALUE;
                sheet.close();
            }
        }
    }
}
