package app.sheets;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ui2.DeferredAction;

/**
 * Click handler for InsurerNumberWheelBottomSheet. Indices 0 and 1 only call close(); any other
 * index also posts a follow-up.
 */
public final class SheetClickListener implements View.OnClickListener {
    // Selects which view of the sheet this listener was attached to.
    public final int index;
    public final InsurerNumberWheelBottomSheet sheet;

    public SheetClickListener(InsurerNumberWheelBottomSheet insurerNumberWheelBottomSheet, int index) {
        this.index = index;
        this.sheet = insurerNumberWheelBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        BaseSheet sheet = this.sheet;
        switch (index) {
            case 0:
                {
                    sheet.close();
                    return;
                }
            case 1:
                {
                    sheet.close();
                    return;
                }
            default:
                {
                    sheet.close();
                    // The follow-up runs 200 ms later on the main thread, after sheet.close() has
                    // already run.
                    new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(sheet, 27), 200L);
                    return;
                }
        }
    }
}
