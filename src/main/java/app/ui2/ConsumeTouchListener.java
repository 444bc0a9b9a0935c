/*
 * Touch listener whose return value, chosen by kind, decides whether touches are consumed before
 * the view's own handling. Kind 0 lets every event through, kind 2 consumes only ACTION_MOVE
 * (action 2), and kind 1 or any other kind consumes every event.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import br.com.dormerix.zonaazul.view.LoadingView;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public final int kind;

    public ConsumeTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                int i = LoadingView.DEFAULT_VALUE;
                return false;
            case 1:
                int i2 = LoadingView.DEFAULT_VALUE;
                return true;
            case 2:
                if (motionEvent.getAction() == 2) {
                    return true;
                }
                return false;
            default:
                int i3 = LoadingView.DEFAULT_VALUE;
                return true;
        }
    }
}
