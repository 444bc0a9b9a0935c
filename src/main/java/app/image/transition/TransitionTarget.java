/*
 * A result callback that also supplies its current placeholder drawable.
 */
package app.image.transition;

import android.graphics.drawable.Drawable;

import target.ResultCallback;

public interface TransitionTarget extends ResultCallback {
    Drawable getPlaceholder();
}
