// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package runnables

import containers.ContainerStorage
import containers.FetchCallback

/** Reads a saved container resource; does nothing. */
class StorageTask(
    @JvmField val storage: ContainerStorage,
    @JvmField val path: String?,
    @JvmField val kind: Int,
    @JvmField val callback: FetchCallback
) : Runnable {
    override fun run() {}
}
