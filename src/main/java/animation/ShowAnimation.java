package animation;

import android.view.animation.AlphaAnimation;

/**
 * Fades a view in as it is shown (the web view's rate panel, EntryView kind 17); reversed, it fades
 * the view out.
 */
public final class ShowAnimation extends AlphaAnimation {

    public ShowAnimation(boolean reverse) {
        super(reverse ? 1f : 0f, reverse ? 0f : 1f);
        setDuration(300L);
        setFillAfter(true);
    }
}
