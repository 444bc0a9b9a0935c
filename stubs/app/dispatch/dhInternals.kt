// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.dispatch

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** A pending task that is closed once it is done. */
interface PendingTask {
    fun close()
}

/** Activates the fetched remote configuration once both config tasks finished; true when it changed the activated one. */
class Disposer(
    @JvmField val remoteConfig: Any?, @JvmField val fetchedTask: Task<*>, @JvmField val kind: Int,
    @JvmField val activatedTask: Task<*>
) : Continuation<MutableList<Task<*>>, Task<Any?>> {
    override fun then(task: Task<MutableList<Task<*>>>): Task<Any?> =
        Tasks.forResult((remoteConfig as com.google.firebase.remoteconfig.FirebaseRemoteConfig).activate())
}
