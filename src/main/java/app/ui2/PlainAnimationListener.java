/*
 * Animation-end handler shared by several owners, with the kind choosing the owner's type and the
 * action. Kind 0 is the PIN animator, 1 hides a view, 2 restarts a rotation, 3 hides a web page's
 * progress, and other kinds hide a loading slide.
 */
package app.ui2;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.view.RotatingImageView;
import br.com.dormerix.zonaazul.view.compose.LoadingSlideView;

import app.tasks.SwitchRunnable;

public final class PlainAnimationListener implements Animation.AnimationListener {
  public final int kind;
  /**
   * Its runtime type must match the kind, or the cast in onAnimationEnd throws.
   */
  public final Object owner;

  public PlainAnimationListener(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onAnimationStart(Animation animation) {
    int kind = this.kind;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    int kind = this.kind;
    Object owner = this.owner;

    switch (kind) {
      case 0:
        if (((PinAnimator) owner).pinView.listener != null) {
          // Runs 500 ms after the animation, and only when the PIN view has a listener; the
          // no-argument Handler posts to the calling thread's looper.
          new Handler().postDelayed(new SwitchRunnable(this, 24), 500L);
        }
        break;
      // INVISIBLE hides the view but keeps its space in the layout, unlike GONE in kinds 3 and up.
      case 1: ((View) owner).setVisibility(View.INVISIBLE); break;
      case 2:
        RotatingImageView view = (RotatingImageView) owner;
        int i = RotatingImageView.DEFAULT_VALUE;
        view.restartRotation();
        break;
      case 3: ((WebViewActivity) owner).binding.progressView.setVisibility(View.GONE); break;
      default: ((LoadingSlideView) owner).setVisibility(View.GONE); break;
    }
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
    int kind = this.kind;
  }
}
