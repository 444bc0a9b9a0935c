// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package tasks

import kotlinx.coroutines.Job
import scopes.TaskScope

/** How a launched task starts. */
enum class StartMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}

object Launcher {
    /** A job that is never started here. */
    @JvmStatic
    fun launch(scope: TaskScope, context: Any?, start: StartMode, block: Any?, mask: Int): Job = Job()
}
