/*
 * Routes a dialog dismissal by kind, and the target's type must match the kind or the cast throws
 * ClassCastException. Kind 0 needs a ChallengeResultCompleted and kind 1 an ImageSheetClick. Any
 * other kind needs a BaseActivity4.
 */
package app.dialog;

import android.content.DialogInterface;

import activity.base.BaseActivity4;
import activity.ImageSheetClick;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public DismissDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ChallengeResultCompleted.handleDismiss((ChallengeResultCompleted) this.target, dialogInterface);
                return;
            case 1:
                ((ImageSheetClick) this.target).dismissed = true;
                return;
            default:
                ((BaseActivity4) this.target).onRequestErrorDismissed();
                return;
        }
    }
}
