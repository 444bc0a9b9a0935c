/*
 * Per-frame update for an integer width animation of a button. It sets the width to the animated
 * value and fades the button with the animation's progress.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import br.com.dormerix.zonaazul.view.SlideConfirmView;

public final class SlideAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final AppCompatButton button;
    public final int fromValue;
    public final int toValue;
    public final boolean reverse;

    public SlideAlphaUpdater(AppCompatButton button, int fromValue, int toValue, boolean reverse) {
        this.button = button;
        this.fromValue = fromValue;
        this.toValue = toValue;
        this.reverse = reverse;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int i = SlideConfirmView.DEFAULT_VALUE;
        Object animatedValue = animation.getAnimatedValue();
        
        View view = button;
        int i3 = ((Integer) animatedValue).intValue();
        view.getLayoutParams().width = i3;
        
        int intValue = this.fromValue;
        int i5 = this.toValue;
        // Progress runs from 0 to 1 between fromValue and toValue, flipped when reverse is set.
        // From 100 to 400, a value of 150 gives 1/6, and the factor of 6 makes alpha reach 1
        // there.
        float f = (float) (i3 - intValue);
        float f2 = f / (float) (i5 - intValue);
        
        if (reverse) {
            f2 = 1.0f - f2;
        }
        
        view.setAlpha(f2 * 6.0f);
        view.requestLayout();
    }
}
