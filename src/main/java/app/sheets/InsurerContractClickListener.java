package app.sheets;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ui2.DeferredAction;

/**
 * Click handler for InsurerConfirmationSheet: 0 is the backdrop, 1 the dialog, any other index the
 * confirm button.
 */
public final class InsurerContractClickListener implements View.OnClickListener {
    // Selects which view of the sheet this listener was attached to.
    public final int index;
    public final InsurerConfirmationSheet sheet;

    public InsurerContractClickListener(InsurerConfirmationSheet insurerConfirmationSheet, int index) {
        this.index = index;
        this.sheet = insurerConfirmationSheet;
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
                    // Only the confirm path posts a follow-up. It runs 200 ms later on the main
                    // thread, after sheet.close() has already run.
                    new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(sheet, 25), 200L);
                    return;
                }
        }
    }
}
