/*
 * Turns the image with a RotateAnimation pivoted at half its own width and height, repeating
 * without end. No constructor starts the animation, so it only begins when restartRotation is
 * called.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/** An image that keeps turning around its centre (a loading mark), one turn a second. */
public class RotatingImageView extends AppCompatImageView {
    public static final int DEFAULT_VALUE = 0;
    private static final long TURN_MILLIS = 1000L;

    public RotatingImageView(Context context) {
        super(context);
    }

    public RotatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotatingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts turning again from the start position. */
    public void restartRotation() {
        // Clearing the running animation first means repeated calls start over from angle 0
        // instead of carrying on from the current angle.
        clearAnimation();
        RotateAnimation rotation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(TURN_MILLIS);
        // A linear interpolator keeps the speed even across the joins between turns; the default
        // Animation interpolator would slow down at the start and end of each turn.
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(Animation.INFINITE);
        startAnimation(rotation);
    }
}
