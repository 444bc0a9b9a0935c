/*
 * Editor-action listener shared by two search views: kind 0 treats the layout as a SearchMapView
 * and any other kind as a SearchTextView. On the Done action (6) it clears focus from the view's
 * input and, if a listener is set, hands on the typed text. The map search geocodes that text and
 * moves the map, and the text search passes it to showError. Both paths return false, so the
 * editor's default action handling still runs.
 */
package app.ui2;

import android.location.Address;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.com.dormerix.zonaazul.activity.SearchMapActivity;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.view.SearchMapView;
import br.com.dormerix.zonaazul.view.SearchTextView;
import br.com.dormerix.zonaazul.view.TextEditControl;

import java.util.Locale;

import activity.ActivityTask;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final FrameLayout layout;

    public EditorActionListener(FrameLayout frameLayout, int kind) {
        this.kind = kind;
        this.layout = frameLayout;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                SearchMapView searchMapView = (SearchMapView) this.layout;
                TextEditControl textEditControl = searchMapView.inputText;
                if (actionId == 6) {
                    textEditControl.clearFocus();
                    if (searchMapView.listener != null) {
                        String obj = textEditControl.getText().toString();
                        Locale locale = Locale.getDefault();
                        String format = String.format("%s", new Object[]{obj});
                        // The map view's listener must be a SearchMapActivity, or this cast throws
                        // ClassCastException.
                        SearchMapActivity searchMapActivity = (SearchMapActivity) searchMapView.listener;
                        searchMapActivity.searchQuery = format;
                        // When geocoding finds no match the address is null and the map stays
                        // where it is, but the search still closes and the delayed task still
                        // runs.
                        Address address = searchMapActivity.geocoder.findAddress(format);
                        if (address != null) {
                            searchMapActivity.moveToAddress(address);
                        }
                        searchMapActivity.closeSearch();
                        // Runs ActivityTask kind 5 on the activity after 300 ms.
                        DelayUtils.runDelayed(searchMapActivity, new ActivityTask(searchMapActivity, 5), 300L, false);
                    }
                }
                return false;
            default:
                SearchTextView searchTextView = (SearchTextView) this.layout;
                TextEditControl textEditControl2 = searchTextView.inputText;
                if (actionId == 6) {
                    textEditControl2.clearFocus();
                    if (searchTextView.listener != null) {
                        Object[] objArr = {textEditControl2.getText().toString()};
                        Locale locale2 = Locale.getDefault();
                        String query = String.format("%s", objArr);
                        searchTextView.listener.showError(query);
                    }
                }
                return false;
        }
    }
}
