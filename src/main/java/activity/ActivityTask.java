package activity;

import br.com.dormerix.zonaazul.activity.SearchMapActivity;

/**
 * A screen's delayed step. Kind 5: the map search closed after the typed address was looked up,
 * so the search screen goes back to its map.
 */
public final class ActivityTask implements Runnable {
    public final SearchMapActivity activity;
    public final int kind;

    public ActivityTask(SearchMapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.setSearchActive(false);
        activity.setResultsVisible(false);
        activity.setMapVisible(true);
    }
}
