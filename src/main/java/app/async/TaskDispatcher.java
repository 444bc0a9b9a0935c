/*
 * Groups the async tools one owner needs: a Handler on the main Looper for posting to the UI
 * thread, a HandlerRunnable built with this dispatcher and kind 3, and an ExecutorBridge over the
 * given ExecutorService.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

import dispatch.ExecutorBridge;

import runnable.HandlerRunnable;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScopeHandle;

public final class TaskDispatcher {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final HandlerRunnable dispatchTask = new HandlerRunnable(this, 3);
    public final ExecutorBridge dispatcher;
    public final CoroutineScopeHandle scope;

    public TaskDispatcher(ExecutorService executor) {
        this.dispatcher = new ExecutorBridge(executor, 0);
        // The coroutine scope is derived from the bridge, so the bridge must be assigned first.
        this.scope = CoroutineLauncher.scopeOf(this.dispatcher);
    }
}
