/*
 * Runnable that acts on a PinConfirmView according to kind. Kind 0 masks the entered digits with
 * bullets; any other kind shows the confirm view and plays a scale-and-fade entrance on it.
 */
package app.ui2;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import br.com.dormerix.zonaazul.view.PinConfirmView;

public final class PinAnimator implements Runnable {

    public final PinConfirmView pinView;
    public final int kind;

    public PinAnimator(PinConfirmView pinView, int kind) {
        this.kind = kind;
        this.pinView = pinView;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Mask every digit up to the cursor
                int i = 0;
                while (true) {
                    PinConfirmView self = pinView;
                    // Inclusive bound: with cursorIndex 2, digits 0, 1 and 2 are masked, -1 masks
                    // none, and cursorIndex must stay below digitViews.length.
                    if (i > self.cursorIndex) {
                        break;
                    }
                    android.widget.TextView digit =
                            self.digitViews[i];
                    digit.setText("•");
                    i++;
                }
                break;
            default:
                PinConfirmView self = pinView;
                android.view.View target =
                        self.binding.confirmView;
                PlainAnimationListener listener = new PlainAnimationListener(this, 
                        0);
                // false keeps each child's own interpolator.
                AnimationSet scaleAlpha = new AnimationSet(false);
                // Scales from twice the size down to normal around the view's center over 200 ms.
                Animation scaleDown = new ScaleAnimation(2.0f, 1.0f,
                        2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleDown.setDuration(200L);
                scaleDown.setInterpolator(new DecelerateInterpolator());
                scaleDown.setFillBefore(true);
                scaleDown.setFillAfter(true);
                target.setVisibility(android.view.View.VISIBLE);
                scaleAlpha.addAnimation(scaleDown);
                // Alpha rises from 0 to 1 over 500 ms, outlasting the scale.
                Animation fadeOut = new AlphaAnimation(0.0f, 1.0f);
                fadeOut.setDuration(500L);
                fadeOut.setInterpolator(new DecelerateInterpolator());
                fadeOut.setFillBefore(true);
                fadeOut.setFillAfter(true);
                scaleAlpha.addAnimation(fadeOut);
                // The listener is on the scale part only, so it fires at 200 ms while the fade is
                // still running.
                scaleDown.setAnimationListener(listener);
                target.startAnimation(scaleAlpha);
        }
    }
}
