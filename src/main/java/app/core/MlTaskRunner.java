/*
 * Lazily creates one shared runner whose handler is bound to a dedicated "MLHandler" thread.
 * runAsync hands a callable to MainExecutor inside a TaskRunnable and returns the task of a new
 * TaskSource without waiting for a result.
 */
package app.core;

import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.internal.measurement.j0_2;

import java.util.concurrent.Callable;

import runnables.TaskRunnable;

import tasks.Task2;
import tasks.TaskSource;

public final class MlTaskRunner {

    public static final Object lock = new Object();
    public static MlTaskRunner instance;
    public final j0_2 handler;

    public MlTaskRunner(Looper looper) {
        j0_2 handler = new j0_2(looper);
        Looper.getMainLooper();
        this.handler = handler;
    }

    public static MlTaskRunner getInstance() {
        MlTaskRunner mlTaskRunner;

        synchronized (lock) {
            if (instance == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                // The thread must be started before getLooper, which returns null for an unstarted
                // thread and otherwise waits until the looper exists.
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                instance = new MlTaskRunner(looper);
            }

            mlTaskRunner = instance;
        }

        return mlTaskRunner;
    }

    public static Task2 runAsync(Callable callable) {
        TaskSource taskSource = new TaskSource();
        TaskRunnable runnable = new TaskRunnable(4, callable, taskSource);

        MainExecutor.INSTANCE.execute(runnable);

        return taskSource.task;
    }
}
