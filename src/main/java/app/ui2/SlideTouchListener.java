/*
 * A touch listener with two modes chosen by type. Type 0 drives a SlideConfirmView slider:
 * pressing on the thumb starts a drag, later events move the thumb, and release either confirms
 * past the threshold or resets. Any other type watches a BaseActivity's touches and, on a tap with
 * no movement, animates its combo selector in without consuming the event. The dragging field
 * carries state between events in both modes.
 */
package app.ui2;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import activity.base.BaseActivity;
import br.com.dormerix.zonaazul.view.SlideConfirmView;

import bindings.SlideConfirmBinding;

public final class SlideTouchListener implements View.OnTouchListener {
    public boolean dragging;
    public final KeyEvent.Callback target;
    public final int type;

    public SlideTouchListener(KeyEvent.Callback callback, int type) {
        this.type = type;
        this.target = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean containsPoint;
        if(type != 0){
            int action = motionEvent.getAction();

            if (action == MotionEvent.ACTION_DOWN) {
                dragging = false;
            } else if (action == MotionEvent.ACTION_MOVE) {
                dragging = true;
            } else if (action == MotionEvent.ACTION_UP && !this.dragging) {
                ComboSelectorView comboSelectorView = ((BaseActivity) target).comboSelector;
                if (comboSelectorView != null) {
                    comboSelectorView.animateIn(true);
                }
            }
            // Returning false lets the view still handle the touch as usual.
            return false;
        }
        else {
            SlideConfirmBinding slideConfirmBinding = ((SlideConfirmView) target).binding;
            ViewGroup.LayoutParams layoutParams = slideConfirmBinding.thumb.getLayoutParams();
            // The thumb's current offset in the track, used both for the hit test and for the
            // confirm check.
            int bookmark = ((RelativeLayout.LayoutParams) layoutParams).leftMargin;
            int action = motionEvent.getAction();
            containsPoint = false;
            if (action == MotionEvent.ACTION_UP) {
                // The confirm point is a fraction of the thumb's travel: with a track of 500, a
                // thumb of 100 and threshold 0.8, the thumb must sit at 320 or more.
                int maxDistance = (int) ((double) (slideConfirmBinding.track.getWidth() - slideConfirmBinding.thumb.getWidth()) * ((SlideConfirmView) this.target).threshold);
                if (bookmark >= maxDistance) {
                    ConfirmListener confirmListener = ((SlideConfirmView) this.target).confirmListener;
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                } else {
                    ((SlideConfirmView) this.target).resetSlider();
                }
                this.dragging = false;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                Rect rect = new Rect(bookmark, 0, bookmark + slideConfirmBinding.thumb.getWidth(), slideConfirmBinding.thumb.getHeight());
                if (!rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                    // A press outside the thumb is not consumed and starts no drag.
                    return containsPoint;
                }

                this.dragging = true;
                SlideConfirmView.updateSlidePosition((SlideConfirmView) this.target, motionEvent.getX());

            } else if (this.dragging) {
                // Move and other events only make the thumb follow the finger once a drag has
                // begun on the thumb.
                SlideConfirmView.updateSlidePosition((SlideConfirmView) this.target, motionEvent.getX());
            }
        }
        return true;
    }
}
