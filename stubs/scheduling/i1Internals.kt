// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package scheduling

import containers.ContainerStorage
import storage.EventStorage
import transport.Backends
import java.util.concurrent.Executor

/** Holds what events are scheduled with. */
class TaskScheduler(
    @JvmField val executor: Executor,
    @JvmField val backends: Backends,
    @JvmField val storage: ContainerStorage,
    @JvmField val eventStorage: EventStorage,
    @JvmField val guardStorage: EventStorage
)
