package app.executors

import android.os.StrictMode
import app.state.DispatchRunnable
import java.util.concurrent.ThreadFactory

/**
 * Makes threads that run their task at [priority] (an android.os.Process priority) and, when
 * given, under [threadPolicy] (DispatchRunnable 9 applies both before the task runs).
 */
class PriorityRunnableFactory(val priority: Int, val threadPolicy: StrictMode.ThreadPolicy?) : ThreadFactory {
    override fun newThread(task: Runnable): Thread = Thread(DispatchRunnable(9, this, task))
}
