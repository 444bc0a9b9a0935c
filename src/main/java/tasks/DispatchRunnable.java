package tasks;

import android.location.Address;

import app.ui2.SearchMapTextWatcher;
import br.com.dormerix.zonaazul.activity.SearchMapActivity;

/**
 * The search that the map's search box runs 300 ms after its last edit (SearchMapTextWatcher
 * schedules it as kind 25): the typed text becomes the screen's query, and the map moves to the
 * first address found for it.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SearchMapTextWatcher watcher = (SearchMapTextWatcher) target;
        // Without a listener (the screen is gone) there is nothing to search for.
        if (!(watcher.mapView.listener instanceof SearchMapActivity)) {
            return;
        }
        SearchMapActivity activity = (SearchMapActivity) watcher.mapView.listener;
        String query = watcher.editText.getText().toString();
        activity.searchQuery = query;
        // The lookup goes over the network, so off the main thread; a query typed since wins.
        new Thread(() -> {
            Address address = activity.geocoder.findAddress(query);
            if (address != null) {
                activity.runOnUiThread(() -> {
                    if (query.equals(activity.searchQuery)) activity.moveToAddress(address);
                });
            }
        }).start();
    }
}
