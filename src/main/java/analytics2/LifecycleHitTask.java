package analytics2;

import android.app.Application;
import android.content.Context;

import analytics.CoroutineBlockOwner;
import analytics.TrackerBase;

/**
 * A task that adds the lifecycle task of its {@link BaseInsurerActivity} to the
 * tracker's callbacks, or removes it again, and registers the tracker's activity
 * lifecycle callbacks once.
 */
public final class LifecycleHitTask extends TrackerBase {
    public final BaseInsurerActivity insurer;
    public boolean hasRegisteredCallback;

    /**
     * As long as this is >= 0, the task stays among the tracker's callbacks.
     */
    public long delayMillis = -1;
    public boolean registered;
    public long lastHitTime;
    public int sampleRate;

    public LifecycleHitTask(BaseInsurerActivity insurerActivity, CoroutineBlockOwner coroutineBlockOwner) {
        super(coroutineBlockOwner);
        insurer = insurerActivity;
    }

    @Override
    public final void onInitialize() {
    }

    @Override
    public final void closeDelegate() {
        // The listener is taken from the insurer, so the one added or removed need not be this
        // instance.
        LifecycleHitTask listener = insurer.lifecycleHitTask;
        Tracker tracker = ((CoroutineBlockOwner) owner).getTracker();
        // The callbacks field is a HashSet, so adding the listener again on a later call keeps one
        // entry.
        if (delayMillis >= 0 || registered) {
            tracker.callbacks.add(listener);
            Context context = ((CoroutineBlockOwner) tracker.blockOwner).context;
            // Lifecycle callbacks can only be registered through an Application context. With any
            // other context the flag stays false, and a later call tries again.
            if (context instanceof Application) {
                Application application = (Application) context;
                // This flag makes registration happen at most once per tracker.
                if (!tracker.lifecycleRegistered) {
                    application.registerActivityLifecycleCallbacks(new com.google.firebase.messaging.h_2(tracker, 2));
                    tracker.lifecycleRegistered = true;
                }
            }
        } else {
            tracker.callbacks.remove(listener);
        }
    }
}
