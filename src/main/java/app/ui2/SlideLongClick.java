/*
 * A long press on a slide-to-confirm view fires its confirm listener, if one is set.
 */
package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.view.SlideConfirmView;

public final class SlideLongClick implements View.OnLongClickListener {
    public final SlideConfirmView slideView;

    public SlideLongClick(SlideConfirmView slideView) {
        this.slideView = slideView;
    }

    @Override
    public final boolean onLongClick(View v) {
        ConfirmListener listener = slideView.confirmListener;
        if (listener != null) {
            listener.onConfirm();
        }
        // Returning false leaves the long press unconsumed, so the view's normal click handling
        // may still follow.
        return false;
    }
}
