package app.sheets;

import android.view.View;

/**
 * One click listener for every view of CancelSlideConfirmSheet: 0 is the backdrop, 1 the dialog,
 * any other index the report button.
 */
public final class CancelSlideClickListener implements View.OnClickListener {
    // Selects which view of the sheet this listener was attached to.
    public final int index;
    public final CancelSlideConfirmSheet sheet;

    public CancelSlideClickListener(CancelSlideConfirmSheet cancelSlideConfirmSheet, int index) {
        this.index = index;
        this.sheet = cancelSlideConfirmSheet;
    }

    @Override
    public final void onClick(View view) {
        // The backdrop and the dialog both report onDismiss3(false), and only the report button
        // calls onConfirm(). The listener may be null, but sheet.close() runs on every path.
        switch (this.index) {
            case 0:
                {
                    CancelSlideConfirmSheet sheet = this.sheet;
                    CancelSheetListener listener = sheet.listener;
                    if (listener != null) {
                        listener.onDismiss3(false);
                    }
                    sheet.close();
                    return;
                }
            case 1:
                {
                    CancelSlideConfirmSheet sheet = this.sheet;
                    CancelSheetListener listener = sheet.listener;
                    if (listener != null) {
                        listener.onDismiss3(false);
                    }
                    sheet.close();
                    return;
                }
            default:
                {
                    CancelSlideConfirmSheet sheet = this.sheet;
                    CancelSheetListener listener = sheet.listener;
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    sheet.close();
                    return;
                }
        }
    }
}
