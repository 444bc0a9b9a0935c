/*
 * Text watcher that debounces searches on a SearchMapView. Each edit puts the clear icon on the
 * right of the field. Then, unless the field is disabled or the view is updating its text, it
 * replaces any pending search with one run 300 ms later.
 */
package app.ui2;

import android.text.TextWatcher;

import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.view.SearchMapView;

import tasks.DispatchRunnable;

public final class SearchMapTextWatcher implements TextWatcher {

    public final DispatchRunnable searchRunnable;
    public final SearchMapView mapView;
    public final android.widget.EditText editText;
    public final android.graphics.drawable.Drawable clearIcon;
    public android.os.Handler handler;

    public SearchMapTextWatcher(SearchMapView mapView, android.widget.EditText editText,
            android.graphics.drawable.Drawable clearIcon) {
        this.mapView = mapView;
        this.editText = editText;
        this.clearIcon = clearIcon;
        // One runnable is built here and reused for each scheduled search.
        this.searchRunnable = new DispatchRunnable(this, 25);
    }

    @Override
    public final void afterTextChanged(android.text.Editable editable) {
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
        // The icon is set before this check, so even skipped edits show it.
        if (!editText.isEnabled() || mapView.updatingText) {
            return;
        }
        // Debounce: drop the pending search and schedule a new one
        DelayUtils.cancel(handler);
        // Edits at 0, 100 and 200 ms cancel the first two schedules, so one search runs at 500 ms;
        // the context must be an Activity for the cast.
        handler = DelayUtils.runDelayed((android.app.Activity) mapView.getContext(), searchRunnable, 300L, true);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
