/*
 * Animates a SlideConfirmView's thumb back to a left margin of 0 over 250 ms with deceleration,
 * and takes the message's alpha from its current value up to 1. The start values are captured in
 * the constructor, so the animation begins from the state at construction time, not at start.
 */
package app.ui2;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import br.com.dormerix.zonaazul.view.SlideConfirmView;

import bindings.SlideConfirmBinding;

public final class SlideAnimation2 extends Animation {
    public final float endAlpha = 1f;
    public final float startAlpha;

    public final int startMargin;
    public final SlideConfirmView view;

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        SlideConfirmBinding slideConfirmBinding = view.binding;
        slideConfirmBinding.message.setAlpha(startAlpha + (endAlpha - startAlpha) * interpolatedTime);
        // The margin moves linearly toward 0: with startMargin 200 and interpolatedTime 0.5 it
        // becomes 100.
        ViewGroup.LayoutParams layoutParams = slideConfirmBinding.thumb.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).leftMargin = (int) (startMargin + (0 - startMargin) * interpolatedTime);
        // Writing the LayoutParams field alone does not move the thumb; the layout pass requested
        // here applies the new margin.
        slideConfirmBinding.thumb.requestLayout();
    }

    public SlideAnimation2(SlideConfirmView slideConfirmView) {
        super();

        view = slideConfirmView;
        setDuration(250L);
        setInterpolator(new DecelerateInterpolator());
        SlideConfirmBinding slideConfirmBinding = slideConfirmView.binding;
        this.startAlpha = slideConfirmBinding.message.getAlpha();
        ViewGroup.LayoutParams layoutParams = slideConfirmBinding.thumb.getLayoutParams();
        this.startMargin = ((RelativeLayout.LayoutParams) layoutParams).leftMargin;
    }
}
