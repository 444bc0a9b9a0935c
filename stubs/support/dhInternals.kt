// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package support

import download.FileCallback
import java.io.File

/** Tells the completer [completer] that the camera instance's deinit finished; nothing waits on it here. */
class ListenerRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val completer: Any?) : Runnable {
    override fun run() {}
}

/** Loads a model task's rule file; the task takes none here. */
class LoadFileCallback(@JvmField val kind: Int, @JvmField val task: Any?, @JvmField val model: Any?) : FileCallback {
    override fun loadFile(file: File) {}
}
