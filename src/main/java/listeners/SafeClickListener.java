package listeners;

import android.os.SystemClock;
import android.view.View;

/** Hands a click on to its listener unless one came less than a second before (a double tap). */
public final class SafeClickListener implements View.OnClickListener {

    private static final long INTERVAL_MS = 1000;

    private final View.OnClickListener listener;
    private long lastClick;

    public SafeClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < INTERVAL_MS) {
            return;
        }
        lastClick = now;
        listener.onClick(view);
    }
}
