/*
 * Click listener that dismisses its AppConstants target; kind picks a switch branch, but both
 * branches call dismiss, so every click dismisses.
 */
package app.ui2;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final AppConstants target;
    public final int kind;

    public ActionClickListener(AppConstants target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                target.dismiss();
                break;
            default:
                target.dismiss();
        }
    }
}
