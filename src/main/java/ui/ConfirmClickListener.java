package ui;

import android.view.View;

/** The confirm button of an insurance screen: the insurer as chosen so far is handed back. */
public final class ConfirmClickListener implements View.OnClickListener {

    public final BaseInsuranceActivity screen;
    public final int kind;

    public ConfirmClickListener(BaseInsuranceActivity screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        screen.onInsurerSelected();
    }
}
