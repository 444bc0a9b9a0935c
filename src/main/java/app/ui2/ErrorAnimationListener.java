/*
 * Animation callbacks for an ErrorMessageView's slide-in (kind 0) and slide-out (kind 1). Slide-in
 * makes the view visible as it starts and vibrates once it ends. Slide-out detaches the view from
 * its parent when done, so a hidden message leaves the layout for good.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import br.com.dormerix.zonaazul.utils.ConnectionUtils;

public final class ErrorAnimationListener implements Animation.AnimationListener {
  public final int kind;
  public final ErrorMessageView owner;

  public ErrorAnimationListener(ErrorMessageView owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onAnimationStart(Animation animation) {
    int kind = this.kind;

    switch (kind) {
      case 0:
        this.owner.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    int kind = this.kind;
    View view = this.owner;

    switch (kind) {
      case 0:
        view.clearAnimation();
        ConnectionUtils.vibrate(view.getContext(), ConnectionUtils.vibratePattern);
        break;
      // Needs the view still attached. The hiding flag in ErrorMessageView lets hide start this
      // animation at most once per view, so the removal happens once.
      default:
        ((ViewGroup) view.getParent()).removeView(view);
        int i = ErrorMessageView.defaultLevel;
        break;
    }
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
    int kind = this.kind;
  }
}
