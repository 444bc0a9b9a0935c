/*
 * Rate-limits work per ModelKey: runIfDue lets a key through only when more than 30 seconds of
 * elapsed realtime have passed since its last run, then fetches a task and posts the work to
 * MainExecutor. The constructor starts async tasks for the model name and a fallback, and computes
 * engineId from moduleNames. resolveModelName prefers the async result once it has succeeded.
 */
package app.core4;

import android.content.Context;
import android.os.SystemClock;

import app.callbacks.Callback2;
import app.codec.CodecState;
import app.core.Executor2;
import app.core.KnownApps;
import app.core.MainExecutor;
import app.core.MlTaskRunner;
import app.executors.ExecutorCallable;
import app.language.LanguageResolver;
import app.modules.ModuleLoader;
import app.tasks.Task2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class ThrottledDetector {
    public static ConfigEntry cachedConfig;
    public static final ModuleMap moduleNames;
    public final String appCertificate;
    public final String modelName;
    public final Task2 modelTask;
    public final String packageName;
    public final Executor2 taskRunner;
    public final Options config;
    public final int engineId;
    /**
     * Maps each ModelKey to the elapsedRealtime, in milliseconds, of its last allowed run;
     * shouldRun reads it.
     */
    public final HashMap lastSentTimes = new HashMap();
    public final HashMap activeTimes = new HashMap();
    public final Task2 fallbackTask;

    static {
        Object[] entries = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        Objects.requireNonNull(entries[0]);
        Objects.requireNonNull(entries[1]);
        moduleNames = new ModuleMap(entries, 0);
    }

    public ThrottledDetector(Context context, Executor2 executor, Options options, String modelName) {
        this.packageName = context.getPackageName();
        this.appCertificate = KnownApps.certificateOf(context);
        this.taskRunner = executor;
        this.config = options;
        Init.initialize();
        this.modelName = modelName;
        this.modelTask = MlTaskRunner.getInstance().callAsync(new Callback2(this, 7));
        Objects.requireNonNull(executor);
        this.fallbackTask = MlTaskRunner.getInstance().callAsync(new ExecutorCallable(executor, 1));
        ModuleMap modules = moduleNames;
        // engineId is -1 when moduleNames has no entry for modelName; otherwise it is the version
        // ModuleLoader reports for the mapped module.
        this.engineId = modules.containsKey(modelName) ? ModuleLoader.getVersion(context, (String) modules.get(modelName), false) : -1;
    }

    public static long percentile(ArrayList list, double percent) {
        // Nearest-rank index: 90 percent of 10 elements gives ceil(9) - 1 = 8, while 0 percent
        // gives -1, clamped to 0. An empty list throws IndexOutOfBoundsException.
        return (Long) list.get(Math.max((int) Math.ceil(percent / 100.0 * list.size()) - 1, 0));
    }

    public final String resolveModelName() {
        Task2 task2 = this.modelTask;
        // Does not wait: while the model task is still running or has failed, LanguageResolver
        // resolves the stored name instead.
        if (task2.isSuccessful()) {
            return (String) task2.getResult();
        }
        String name = this.modelName;
        return LanguageResolver.INSTANCE.resolve(name);
    }

    public final void runIfDue(TaskSource taskSource, ModelKey modelKey) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (!shouldRun(modelKey, elapsedRealtime)) {
            return;
        }
        // The time is recorded before the work is posted, so a second call inside the window is
        // refused even if the posted work has not run yet.
        this.lastSentTimes.put(modelKey, elapsedRealtime);
        CodecState task = taskSource.getTask();
        String resolvedName = resolveModelName();
        MainExecutor.INSTANCE.execute(new androidx.core.view.l1_2(this, task, modelKey, resolvedName, 13));
    }

    public final boolean shouldRun(ModelKey modelKey, long now) {
        HashMap map = this.lastSentTimes;
        // The gap must exceed 30000 ms: with a last run at 10000, a call at 40000 is refused and
        // one at 40001 passes.
        return map.get(modelKey) == null || now - ((Long) map.get(modelKey)).longValue() > 30000;
    }
}
