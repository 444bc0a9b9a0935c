package ui;

import android.view.MotionEvent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.RegisterVehicleDetailActivity;

/**
 * Drags on the vehicle detail screen, by kind: 3 the options sheet's handle, which closes the sheet
 * when it is pulled down by more than its own height.
 */
public final class TouchListener2 implements View.OnTouchListener {
    public final RegisterVehicleDetailActivity activity;
    public final int kind;
    private float startY;

    public TouchListener2(RegisterVehicleDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind != 3) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (event.getRawY() - startY > view.getHeight() && activity.subScreenOpen) {
                    activity.animateSubScreen(null, true);
                } else {
                    view.performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
