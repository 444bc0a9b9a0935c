package app.ui2;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import br.com.dormerix.zonaazul.view.CustomMapFragment;

/**
 * Pass-through FrameLayout around the map: on ACTION_DOWN (0) or ACTION_UP (1)
 * it forwards the event to the fragment's {@link MapTouchListener}, then always
 * defers to the default dispatch.
 */
public final class MapTouchLayout extends FrameLayout {

    public final CustomMapFragment mapFragment;

    public MapTouchLayout(CustomMapFragment mapFragment, androidx.fragment.app.FragmentActivity context) {
        super(context);
        this.mapFragment = mapFragment;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (mapFragment.touchListener != null) {
            int action = ev.getAction();
            if (action == 0 || action == 1) {
                mapFragment.touchListener.onMapTouch(ev);
            }
        }
        // Super's result is returned, so the map still receives every event, including the
        // forwarded ones.
        return super.dispatchTouchEvent(ev);
    }
}
