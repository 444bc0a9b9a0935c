package br.com.dormerix.zonaazul.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Runs a task on the main thread after a delay. A task posted for an activity is dropped when the
 * activity is finishing or destroyed by the time it is due.
 */
object DelayUtils {

    private val shared = Handler(Looper.getMainLooper())

    /**
     * Posts [task] after [delayMillis]. With [cancellable] the task gets its own handler, returned
     * so that [cancel] stops it; without, it goes on the shared main handler (also returned).
     */
    @JvmStatic
    fun runDelayed(host: Any?, task: Runnable, delayMillis: Long, cancellable: Boolean): Handler {
        val handler = if (cancellable) Handler(Looper.getMainLooper()) else shared
        handler.postDelayed({
            val activity = host as? Activity
            if (activity == null || !(activity.isFinishing || activity.isDestroyed)) task.run()
        }, delayMillis)
        return handler
    }

    /** Stops every task still waiting on [handler] (one returned by a cancellable [runDelayed]). */
    @JvmStatic
    fun cancel(handler: Handler?) {
        handler?.removeCallbacksAndMessages(null)
    }
}
