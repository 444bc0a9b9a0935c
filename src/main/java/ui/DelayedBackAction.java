package ui;

import br.com.dormerix.zonaazul.activity.InsurerListActivity;

/**
 * A back step that runs once the keyboard is down (InsurerListActivity.onBackPressed posts it 300 ms
 * later). Kind 6: the insurer list closes with its exit animation.
 */
public final class DelayedBackAction implements Runnable {
    public final InsurerListActivity activity;
    public final int kind;

    public DelayedBackAction(InsurerListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.finish();
        activity.onPostResult();
    }
}
