package app.ui2;

import android.view.MotionEvent;

/**
 * Receives touch events forwarded from the map container.
 */
public interface MapTouchListener {

    /**
     * @param event the forwarded touch event
     */
    void onMapTouch(MotionEvent event);
}
