/*
 * Delays a fully-drawn report until the decor view next draws. execute stores the runnable and
 * forces a draw, r registers the draw listener, onDraw runs the runnable and then posts run to
 * unregister, and b tears everything down.
 */
package androidx.activity

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver

import app.dispatch.TaskRunner

class k_2(@JvmField val d: ComponentActivity) : ComponentActivity.ReportFullyDrawnExecutor, ViewTreeObserver.OnDrawListener, Runnable {
    @JvmField var b: Runnable? = null
    @JvmField var c: Boolean = false
    /**
     * This deadline falls ten seconds after construction. For example, if the object is built at
     * 5000 ms uptime, a draw at 15001 ms with nothing pending stops listening.
     */
    @JvmField val a: Long = SystemClock.uptimeMillis() + 10000

    override fun b() {
        val decorView = this.d.getWindow().getDecorView();
        decorView.removeCallbacks(this);
        this.d.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }

    override fun execute(pendingRunnable: Runnable) {
        this.b = pendingRunnable;
        val decorView = this.d.getWindow().getDecorView();
        // c stays true while the listener is registered. Calling invalidate directly is only
        // allowed on the main thread, so other threads use postInvalidate.
        if (this.c) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate();
            } else {
                decorView.postInvalidate();
            }
        } else {
            decorView.postOnAnimation(TaskRunner(this, 3));
        }
    }

    override fun onDraw() {
        val pendingRunnable2 = this.b;
        if (pendingRunnable2 != null) {
            pendingRunnable2.run();
            this.b = null;
            val fullyDrawnReporter = this.d.getFullyDrawnReporter();
            // The reporter's c is read while holding the lock on its b.
            val shouldInvokePendingRunnable = synchronized(fullyDrawnReporter.b) {
                fullyDrawnReporter.c
            }
            if (shouldInvokePendingRunnable) {
                this.c = false;
                // Removal is posted rather than done inline because ViewTreeObserver rejects
                // removing a draw listener during onDraw dispatch.
                this.d.getWindow().getDecorView().post(this);
            }
        } else if (SystemClock.uptimeMillis() > this.a) {
            this.c = false;
            this.d.getWindow().getDecorView().post(this);
        }
    }

    override fun r(view: View) {
        if (!this.c) {
            this.c = true;
            view.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    override fun run() {
        this.d.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
