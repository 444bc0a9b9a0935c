package listener;

import android.view.ViewTreeObserver;

import activity.base.ClusterMapActivity;

/**
 * Waits for a layout pass once. Kind 1: the cluster map's search field has its drawables, so its
 * search icon gets the theme's tint; the observer then stops listening.
 */
public final class LayoutObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ClusterMapActivity activity;
    public final int kind;

    public LayoutObserver(ClusterMapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        activity.binding.searchText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.tintIcon();
    }
}
