package anim;

import android.view.View;

/** Small view animations shared by the map screens. */
public final class ViewAnimations {
    private static final long DURATION = 300L;

    private ViewAnimations() {
    }

    /**
     * Slides a bottom panel down out of view (hide) or back into it. With animate false the panel
     * jumps to its end position.
     */
    public static void slide(final View view, final boolean hide, final boolean animate) {
        final boolean show = !hide;
        view.animate().cancel();
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        float target = show ? 0f : (view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels);
        if (!animate) {
            view.setTranslationY(target);
            if (!show) {
                view.setVisibility(View.GONE);
            }
            return;
        }
        view.animate().translationY(target).setDuration(DURATION).withEndAction(() -> {
            if (!show) {
                view.setVisibility(View.GONE);
            }
        }).start();
    }
}
