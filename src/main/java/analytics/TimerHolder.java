/*
 * Owns a scheduler with one worker thread and a slot for a scheduled future, which starts null.
 */
package analytics;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * Holds a single-thread scheduler and its pending task.
 */
public final class TimerHolder {

    public final ScheduledExecutorService executor;
    public ScheduledFuture pendingTask;

    public TimerHolder() {
        // The unconfigurable wrapper keeps callers from casting back to change the pool size.
        this.executor = Executors.unconfigurableScheduledExecutorService(
                Executors.newScheduledThreadPool(1));
        this.pendingTask = null;
    }
}
