package ui;

import android.view.View;

/** Clicks that need no screen, by kind: 1 a tap on a picker's backdrop closes the picker. */
public final class ClickListenerAction implements View.OnClickListener {
    public final int kind;

    public ClickListenerAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            view.setVisibility(View.GONE);
        }
    }
}
