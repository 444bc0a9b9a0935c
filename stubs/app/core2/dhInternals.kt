// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.core2

import com.google.android.gms.tasks.TaskCompletionSource
import java.io.FilenameFilter
import java.util.concurrent.Executor

/** The crash reports controller: its file store [g], report store [m], the collection arbiter [b], its worker [e] and the task [q] done once cached reports are handled. */
class m(@JvmField val g: sn.c_2, @JvmField val m: Reports, @JvmField val b: Arbiter, @JvmField val e: Worker) {
    @JvmField val q: TaskCompletionSource<Any?> = TaskCompletionSource()

    class Reports(@JvmField val c: Any?)
    class Arbiter(@JvmField val f: Any?)
    class Worker(@JvmField val a: Executor)

    companion object {
        /** The crash files of the file store's folder. */
        @JvmField val r: FilenameFilter = FilenameFilter { _, _ -> true }
    }
}
