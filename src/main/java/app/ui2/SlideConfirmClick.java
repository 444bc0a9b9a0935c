/*
 * Click handler for a slide-to-confirm view. Kind 0 plays a fresh SlideAnimation on the thumb, and
 * any other kind calls animateButtonWidth(false).
 */
package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.view.SlideConfirmView;

import bindings.SlideConfirmBinding;

public final class SlideConfirmClick implements View.OnClickListener {
  public final int kind;
  public final SlideConfirmView slideView;

  public SlideConfirmClick(SlideConfirmView slideView, int kind) {
    this.kind = kind;
    this.slideView = slideView;
  }

  @Override
  public final void onClick(View v) {
    int kind = this.kind;
    SlideConfirmView slideView = this.slideView;

    switch (kind) {
      case 0:
        int i = SlideConfirmView.DEFAULT_VALUE;
        SlideAnimation slideAnimation = new SlideAnimation(slideView);
        SlideConfirmBinding binding = slideView.binding;
        // Clearing first cancels a thumb animation that is still running, so each tap starts the
        // slide from the beginning.
        binding.thumb.clearAnimation();
        binding.thumb.startAnimation(slideAnimation);
        break;
      default:
        int i2 = SlideConfirmView.DEFAULT_VALUE;
        slideView.animateButtonWidth(false);
        break;
    }
  }
}
