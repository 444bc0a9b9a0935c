/*
 * Runs the steps of BaseSheet's animations, chosen by type. Type 0 is the final teardown after
 * close(), type 1 makes the sheet visible as the entrance slide starts, and any other type clears
 * animating when the slide ends.
 */
package app.sheets;

import android.view.View;
import android.view.ViewGroup;

public final class SheetDismissAction implements Runnable {

    public final int type;
    public final BaseSheet sheet;

    public SheetDismissAction(BaseSheet sheet, int type) {
        this.type = type;
        this.sheet = sheet;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                sheet.clearAnimation();

                if (sheet.dialog2 != null) {
                    sheet.dialog2.clearAnimation();
                }

                if (sheet.block2 != null) {
                    sheet.block2.clearAnimation();
                }

                // If the activity or its content view is missing, the sheet is only hidden and not
                // detached, but the flags below are still reset.
                sheet.setVisibility(View.GONE);

                final ViewGroup content;
                if (sheet.activity2 != null) {
                    content = sheet.activity2.findViewById(android.R.id.content);
                } else {
                    content = null;
                }

                if (content != null) {
                    content.removeView(sheet);
                }

                // Resetting both flags last lets a later open() attach the sheet again.
                sheet.open = false;
                sheet.animating = false;
                return;
            }
            case 1:
                sheet.setVisibility(View.VISIBLE);
                return;
            default:
                sheet.animating = false;
                return;
        }
    }
}
