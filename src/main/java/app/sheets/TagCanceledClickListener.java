/*
 * Records which TagCanceledSheet button was tapped: index 0 stores "TYPE_SUBMIT" and any other
 * index "TYPE_ACTIVATE". Both then mark the sheet confirmed and hide it.
 */
package app.sheets;

import android.view.View;

public final class TagCanceledClickListener implements View.OnClickListener {
    // Selects which button of the sheet this listener was attached to.
    public final int index;
    public final TagCanceledSheet sheet;

    public TagCanceledClickListener(TagCanceledSheet tagCanceledSheet, int index) {
        this.index = index;
        this.sheet = tagCanceledSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                {
                    TagCanceledSheet sheet = this.sheet;
                    // actionType and confirm are set before hide(), so both already hold the
                    // choice when hiding begins.
                    sheet.actionType = "TYPE_SUBMIT";
                    sheet.setConfirm(true);
                    sheet.hide();
                    return;
                }
            default:
                {
                    TagCanceledSheet sheet = this.sheet;
                    sheet.actionType = "TYPE_ACTIVATE";
                    sheet.setConfirm(true);
                    sheet.hide();
                    return;
                }
        }
    }
}
