/*
 * Runnable that drives the loading views of a vehicle taxes screen, choosing one of four actions
 * by its type. Type 0 starts the loading view, 1 fades the sliding loading view out, 2 stops the
 * loading view, and any other value makes the sliding view visible again.
 */
package activity.base;

import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;

import app.ui2.PlainAnimationListener;
import br.com.dormerix.zonaazul.view.compose.LoadingSlideView;

public final class DelayedViewTask implements Runnable {
    public final int type;
    public final BaseVehicleTaxesActivity activity;

    public DelayedViewTask(BaseVehicleTaxesActivity baseVehicleTaxesActivity, int i) {
        this.type = i;
        this.activity = baseVehicleTaxesActivity;
    }

    @Override
    public final void run() {
        BaseVehicleTaxesActivity baseVehicleTaxesActivity = this.activity;
        switch (this.type) {
            case 0:
                baseVehicleTaxesActivity.getBinding().loadingView.start();
                return;
            case 1:
                LoadingSlideView loadingSlideView = baseVehicleTaxesActivity.getBinding().loadingSlideView;
                // Skips the fade when the view is already GONE (8). Otherwise it waits 1000 ms and
                // then fades from full to zero opacity over 300 ms at a linear rate, so the fade
                // ends about 1.3 s after run.
                if (loadingSlideView.getVisibility() != 8) {
                    loadingSlideView.clearAnimation();
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setStartOffset(1000L);
                    alphaAnimation.setDuration(300L);
                    alphaAnimation.setInterpolator(new LinearInterpolator());
                    alphaAnimation.setAnimationListener(new PlainAnimationListener(loadingSlideView, 4));
                    loadingSlideView.startAnimation(alphaAnimation);
                    return;
                }
                return;
            case 2:
                baseVehicleTaxesActivity.getBinding().loadingView.stop();
                return;
            default:
                LoadingSlideView slideView = baseVehicleTaxesActivity.getBinding().loadingSlideView;
                // Changes visibility only when the view is not already VISIBLE (0).
                if (slideView.getVisibility() != 0) {
                    slideView.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
