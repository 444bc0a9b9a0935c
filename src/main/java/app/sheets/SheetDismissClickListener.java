/*
 * A click handler that closes an ImageSheet. Kind 0 and any other kind both call close(), so one
 * class can serve more than one control.
 */
package app.sheets;

import android.view.View;

public final class SheetDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final ImageSheet owner;

    public SheetDismissClickListener(ImageSheet imageSheet, int i) {
        this.kind = i;
        this.owner = imageSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ImageSheet imageSheet = this.owner;
        // Both branches do the same thing; kind only selects which one runs.
        switch (i) {
            case 0:
                int i2 = ImageSheet.DEFAULT_STYLE2;
                imageSheet.close();
                return;
            default:
                int i3 = ImageSheet.DEFAULT_STYLE2;
                imageSheet.close();
                return;
        }
    }
}
