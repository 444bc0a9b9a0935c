/*
 * Animation listener that finishes an AppConstants view's animation according to kind. Kind 0
 * treats the end as the close of the view: it detaches the view from its parent, calls bind with
 * null, then tells the dismiss listener. Any other kind clears the finished animation and vibrates
 * the device with the shared pattern. The start and repeat callbacks do nothing for any kind.
 */
package app.ui2;

import android.view.animation.Animation;

import br.com.dormerix.zonaazul.utils.ConnectionUtils;

public final class AnimationCallback implements Animation.AnimationListener {

    public final AppConstants target;
    public final int kind;

    public AnimationCallback(AppConstants target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 0: {
                AppConstants self = target;
                android.view.ViewParent parent = self.getParent();
                // getClass works as a null check here: a view that has no parent throws
                // NullPointerException before the cast.
                parent.getClass();
                ((android.view.ViewGroup) parent).removeView(self);
                self.bind(null);
                DismissListener listener = self.dismissListener;
                if (listener != null) {
                    // Runs last, so the listener sees the view already removed and bound to null.
                    listener.onDismiss();
                }
                break;
            }
            default: {
                android.view.View self = target;
                self.clearAnimation();
                android.content.Context context = self.getContext();
                context.getClass();
                ConnectionUtils.vibrate(context, ConnectionUtils.vibratePattern);
            }
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    private void onSlideOut(Animation animation) {}
    private void onSlideIn(Animation animation) {}
    private void onFadeOut(Animation animation) {}
    private void onFadeIn(Animation animation) {}
}
