// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package cameracore

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.Executor

object CameraLog {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}

/** The callback of a surface link. */
class LinkCallback(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val edge: Any?)

object MainExecutors {
    private val main = Executor { Handler(Looper.getMainLooper()).post(it) }

    /** Runs each task on the main thread. */
    @JvmStatic
    fun mainThread(): Executor = main
}

object MainThreadChecks {
    @JvmStatic
    fun checkMainThread() {
        check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
    }
}

object StateChecks {
    @JvmStatic
    fun checkState(message: String, condition: Boolean) {
        check(condition) { message }
    }
}
