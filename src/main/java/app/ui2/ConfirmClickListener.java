package app.ui2;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    public final ViewPresenter owner;
    public final int kind;

    public ConfirmClickListener(ViewPresenter presenter, int kind) {
        this.kind = kind;
        this.owner = presenter;
    }

    @Override
    public final void onClick(View v) {
        // Every kind calls close on the owner, so a click has the same effect whatever the kind.
        switch (kind) {
            case 0:
                owner.close();
                break;
            default:
                owner.close();
        }
    }
}
