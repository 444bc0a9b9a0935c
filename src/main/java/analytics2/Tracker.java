/*
 * Holds a set of lifecycle callbacks and state flags for a tracker. It also installs a logger
 * globally and prints a one-time notice naming the log tag to enable.
 */
package analytics2;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;

import analytics.AnalyticsBase;
import analytics.CoroutineBlockOwner;
import analytics.FuelingCheckoutScreenKt;
import analytics.LoggerHolder;
import theme.AppTheme;

/** Main tracker class for GA. */
public final class Tracker extends AnalyticsBase {
    /**
     * Static, so this one list is shared by every Tracker instance.
     */
    public static ArrayList trackers = new ArrayList();
    public final HashSet callbacks;
    public boolean enabled;
    public boolean lifecycleRegistered;
    public boolean tracking;
    public boolean loggerWarned;

    public Tracker(CoroutineBlockOwner coroutineBlocker) {
        super(coroutineBlocker);
        callbacks = new HashSet();
    }

    public final void setLogger(AppTheme appTheme) {
        LoggerHolder.logger = appTheme;
        // The logger is replaced on each call, but the notice prints only once per Tracker.
        if (!loggerWarned) {
            String snapshot = (String) FuelingCheckoutScreenKt.logTag.getSnapshot();
            String snapshot2 = (String) FuelingCheckoutScreenKt.logTag.getSnapshot();
            StringBuilder sb = new StringBuilder("GoogleAnalytics.setLogger() is deprecated. To enable debug logging, please run:\nadb shell setprop log.tag.");
            sb.append(snapshot2);
            sb.append(" DEBUG");
            Log.i(snapshot, sb.toString());
            loggerWarned = true;
        }
    }
}
