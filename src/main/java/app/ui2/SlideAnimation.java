/*
 * Animation that moves a margin of a child view to 0 by rewriting its layout params on each frame.
 * Mode 0 slides an AppConstants panel's content by its top margin over 250 ms with deceleration.
 * Mode 1 brings a SlideConfirmView thumb to left margin 0 over 200 ms, linearly, with a small
 * bounce. The starting margin is read once in the constructor, so the animation should be built
 * just before it runs.
 */
package app.ui2;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import br.com.dormerix.zonaazul.view.SlideConfirmView;

import bindings.SlideConfirmBinding;
import viewbinding.SlidingPanelBinding;

public final class SlideAnimation extends Animation {
    
    public final FrameLayout panel;
    public final int startMargin;
    public final int mode;

    public SlideAnimation(AppConstants panel) {
        super();
        mode = 0;
        this.panel = panel;
        setDuration(250L);
        setInterpolator(new DecelerateInterpolator());
        android.view.ViewGroup.LayoutParams params =
                panel.binding.content.getLayoutParams();
        // getClass throws NullPointerException when the content has no layout params; the cast
        // then requires RelativeLayout params.
        params.getClass();
        startMargin = ((RelativeLayout.LayoutParams) params).topMargin;
    }

    public SlideAnimation(SlideConfirmView panel) {
        super();
        mode = 1;
        this.panel = panel;
        setDuration(200L);
        setInterpolator(new LinearInterpolator());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                panel.binding.thumb.getLayoutParams();
        startMargin = params.leftMargin;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        switch (mode) {
            case 0: {
                SlidingPanelBinding binding = ((AppConstants) panel).binding;
                android.view.ViewGroup.LayoutParams params =
                        binding.content.getLayoutParams();
                params.getClass();
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) params;
                int targetMargin = 0;
                // With startMargin 400 and interpolated time 0.5, topMargin becomes 200.
                layoutParams.topMargin = (int) (startMargin
                        + interpolatedTime * (targetMargin - startMargin));
                // A margin change does not relayout by itself, so requestLayout runs every frame.
                binding.content.requestLayout();
                break;
            }
            default: {
                // Parabolic overshoot peaking halfway through the animation
                double bounce = 1.0 - Math.pow(2.0f * interpolatedTime - 1.0f, 2.0);
                // With startMargin 300, thumb width 100 and time 0.5: 300 - 150 + 100 × 1 × 0.1 =
                // 160; at times 0 and 1 the bounce term is 0.
                SlideConfirmBinding binding = ((SlideConfirmView) panel).binding;
                ((RelativeLayout.LayoutParams) binding.thumb.getLayoutParams()).leftMargin =
                        (int) (startMargin
                                + interpolatedTime * (0 - startMargin)
                                + binding.thumb.getWidth() * bounce * 0.1f);
                binding.thumb.requestLayout();
            }
        }
    }
}
