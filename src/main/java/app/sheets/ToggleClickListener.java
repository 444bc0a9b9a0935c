package app.sheets;

import android.view.View;

/**
 * Records the dismiss type of ConfirmDocumentBottomSheet before hiding it. The mapping is inverted: index
 * 0 stores option 1 and any other index stores 0.
 */
public final class ToggleClickListener implements View.OnClickListener {
    // Selects which option of the sheet this listener was attached to.
    public final int index;
    public final ConfirmDocumentBottomSheet sheet;

    public ToggleClickListener(ConfirmDocumentBottomSheet confirmDocumentBottomSheet, int index) {
        this.index = index;
        this.sheet = confirmDocumentBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                {
                    ConfirmDocumentBottomSheet sheet = this.sheet;
                    sheet.dismissType = 1;
                    sheet.hide();
                    return;
                }
            default:
                {
                    ConfirmDocumentBottomSheet sheet = this.sheet;
                    sheet.dismissType = 0;
                    sheet.hide();
                    return;
                }
        }
    }
}
