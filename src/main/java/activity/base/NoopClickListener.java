package activity.base;

import android.content.DialogInterface;

/**
 * The dialogs' "cancel", "not now" and "ok" buttons that only close the dialog: the dialog
 * closes itself after any button, so the click does nothing more. The kind tells the call sites
 * apart.
 */
public final class NoopClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public NoopClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
