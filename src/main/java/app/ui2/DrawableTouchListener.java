/*
 * Touch handler for the right-hand icon of a search field, shared by SearchMapView for kind 0 and
 * SearchTextView for any other kind. On each release it first notifies the view's listener, then
 * checks whether the touch landed on the right compound drawable. A hit there empties the field if
 * it has text, refocuses it, notifies the listener again, clicks the container and consumes the
 * event; any other touch returns false and is left to the EditText.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import activity.base.UiRunnable;

import br.com.dormerix.zonaazul.activity.SearchMapActivity;
import br.com.dormerix.zonaazul.view.SearchMapView;
import br.com.dormerix.zonaazul.view.SearchTextView;
import br.com.dormerix.zonaazul.view.TextEditControl;
import viewsupport.BookingAvailabilityItems;

public final class DrawableTouchListener implements View.OnTouchListener {

    public final EditText editText;
    public final FrameLayout container;
    public final int kind;

    public DrawableTouchListener(FrameLayout container, EditText editText, int kind) {
        this.kind = kind;
        this.container = container;
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean consumed;
        switch (kind) {
            case 0: {
                SearchMapView mapView = (SearchMapView) container;
                // Action 1 is ACTION_UP, so presses and moves fall through to return false.
                if (event.getAction() == 1) {
                    BookingAvailabilityItems listener = mapView.listener;
                    if (listener != null) {
                        String flow = (String) editText.getTag();
                        SearchMapActivity activity = (SearchMapActivity) listener;
                        // These activity changes run on every release, even one that misses the
                        // icon.
                        activity.setMapVisible(false);
                        activity.setSearchActive(true);
                        activity.setResultsVisible(true);
                    }
                    // Touch released over the right-hand (clear) drawable
                    if (editText.getCompoundDrawables()[2] != null
                            && event.getRawX() >= editText.getRight()
                                    - editText.getTotalPaddingRight()) {
                        // An empty field skips the clearing, but the click and the consumed result
                        // below still happen.
                        if (editText.getText().toString().length() > 0) {
                            TextEditControl inputText = mapView.inputText;
                            inputText.setText("");
                            inputText.requestFocus();
                            BookingAvailabilityItems listener2 =
                                    mapView.listener;
                            if (listener2 != null) {
                                SearchMapActivity activity =
                                        (SearchMapActivity) listener2;
                                activity.runOnUiThread(
                                        new UiRunnable(activity, 2));
                            }
                        }
                        // performClick fires the container's click listener and accessibility
                        // event for this consumed touch.
                        mapView.performClick();
                        consumed = true;
                        break;
                    }
                }
                // Reached for a release outside the drawable; false leaves the event to the
                // EditText's own handling.
                consumed = false;
                break;
            }
            default: {
                SearchTextView searchView = (SearchTextView) container;
                if (event.getAction() == 1) {
                    SearchListener listener = searchView.listener;
                    if (listener != null) {
                        // A missing tag is sent as an empty string.
                        String flow = editText.getTag() != null
                                ? (String) editText.getTag() : "";
                        listener.onTagSelected(flow);
                    }
                    // Inverse of the kind 0 test: with a right edge of 500 and total right padding
                    // of 60, raw X 439 misses and 440 hits.
                    if (editText.getCompoundDrawables()[2] == null
                            || event.getRawX() < editText.getRight()
                                    - editText.getTotalPaddingRight()) {
                        consumed = false;
                    } else {
                        if (editText.getText().toString().length() > 0) {
                            TextEditControl inputText = searchView.inputText;
                            inputText.setText("");
                            inputText.requestFocus();
                            SearchListener listener2 = searchView.listener;
                            if (listener2 != null) {
                                // Unlike kind 0, the clearing is reported straight to
                                // clearResults.
                                listener2.clearResults();
                            }
                        }
                        searchView.performClick();
                        consumed = true;
                    }
                } else {
                    consumed = false;
                }
                break;
            }
        }
        return consumed;
    }
}
