/*
 * Handles two buttons on a MicroInsuranceSheet: kind 0 only hides the sheet, while any other kind
 * first calls setConfirm(true) and then hides it.
 */
package app.sheets;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final MicroInsuranceSheet owner;

    public ConfirmClickListener(MicroInsuranceSheet microInsuranceSheet, int i) {
        this.kind = i;
        this.owner = microInsuranceSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        BottomSheetLayout bottomSheetLayout = this.owner;
        switch (i) {
            case 0:
                int i2 = MicroInsuranceSheet.DEFAULT_STYLE;
                bottomSheetLayout.hide();
                return;
            default:
                int i3 = MicroInsuranceSheet.DEFAULT_STYLE;
                ((MicroInsuranceSheet) bottomSheetLayout).setConfirm(true);
                bottomSheetLayout.hide();
                return;
        }
    }
}
