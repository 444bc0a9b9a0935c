/*
 * Click listener that hides an ErrorMessageView. Every kind calls hide: ErrorMessageView uses 0
 * for the message container and 1 for the overlay.
 */
package app.ui2;

import android.view.View;

public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final ErrorMessageView owner;

    public ClickAction(ErrorMessageView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: owner.hide(); break;
            default: owner.hide(); break;
        }
    }
}
