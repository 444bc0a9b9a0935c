package ui;

import android.view.View;
import android.view.ViewTreeObserver;

import br.com.dormerix.zonaazul.activity.RegisterVehicleDetailActivity;

/**
 * Layout changes of the vehicle detail screen (kind 10): when the keyboard closes, the plate and
 * document inputs lose the focus, so no field looks as if it were being typed in.
 */
public final class ActivityRunnable implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RegisterVehicleDetailActivity activity;
    public final int kind;
    private boolean keyboardShown;

    public ActivityRunnable(RegisterVehicleDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (kind != 10) {
            return;
        }
        View root = activity.binding.getRoot();
        boolean shown = root.getRootView().getHeight() - root.getHeight() > root.getRootView().getHeight() / 4;
        if (keyboardShown && !shown) {
            activity.plateInput.clearFocus();
            activity.documentInput.clearFocus();
        }
        keyboardShown = shown;
    }
}
