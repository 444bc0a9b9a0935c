// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package containers

import android.content.Context
import android.util.Log
import com.google.android.gms.common.api.Status
import fetching.FetchOptions
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/** A container kept in memory, with the time it was fetched. */
class CachedContainer(@JvmField val timestamp: Long)

/** Receives the result of a container load. */
interface ContainerCallback {
    fun onResult(result: ContainerResult)
}

object ContainerLog {
    @JvmStatic
    fun verbose(message: String) {
        Log.v("GoogleTagManager", message)
    }
}

/** The outcome of a container load: its status, the source tried, and the resource and container found. */
class ContainerResult(
    @JvmField val status: Status,
    @JvmField val source: Int?,
    @JvmField val resource: Any?,
    @JvmField val container: Any?
)

/** What is asked for: a container id, its saved and default resource, and whether it is a preview. */
class ContainerRequest(
    @JvmField val containerId: String,
    private val path: String?,
    @JvmField val resourceName: String?,
    @JvmField val previewUrl: String?,
    @JvmField val previewMode: Boolean
) {
    fun resourcePath(): String? = path
}

/** Where containers are saved on the device, and the executor that reads and writes them. */
class ContainerStorage(context: Context) {
    private val directory: File = context.applicationContext.filesDir

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun containerFile(containerId: String): File = File(directory, "resource_$containerId")
}

/** Goes on with a container load once a source answered. */
class FetchCallback(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val holder: Any?,
    @JvmField val sources: List<*>,
    @JvmField val position: Int,
    @JvmField val callback: ContainerCallback,
    @JvmField val options: FetchOptions?
)

/** The pending network fetch of one container. */
class FetchTask {
    @JvmField
    var pending: ScheduledFuture<*>? = null

    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
}

/** The preview state: none here (mode 0). */
class PreviewManager private constructor() {
    @JvmField
    var mode: Int = 0

    @JvmField
    var containerId: String? = null

    @JvmField
    var previewUrl: String? = null

    companion object {
        private val instance = PreviewManager()

        @JvmStatic
        fun getInstance(): PreviewManager = instance
    }
}
