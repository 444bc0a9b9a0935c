package activity.base;

import br.com.dormerix.zonaazul.activity.SearchMapActivity;

/**
 * Runs on the UI thread for a screen. Kind 2: the map search's text was cleared, so the search
 * screen has no results to show and hides the list.
 */
public final class UiRunnable implements Runnable {
    public final SearchMapActivity activity;
    public final int kind;

    public UiRunnable(SearchMapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.setResultsVisible(false);
    }
}
