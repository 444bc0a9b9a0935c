// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package task

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import concurrent.Completer
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger

interface HostObserver

/** The observers a host tells of its changes. */
class ObserverList {
    @JvmField val observers = ArrayList<HostObserver>()

    fun addObserver(observer: HostObserver) {
        observers.add(observer)
    }
}

class ObserverHost {
    private val observers = ObserverList()

    fun observable(): ObserverList = observers
}

/** A value handed to observers. */
class ObservedValue(@JvmField val value: Any?)

interface ValueObserver {
    fun onValue(value: Any?)
}

/** A camera known to the registry. */
class RegisteredCamera {
    fun release(): ListenableFuture<Void?> = Futures.immediateFuture(null)
}

/** The cameras in use; [releasingCameras] are those still being released. */
class CameraRegistry {
    @JvmField val lock = Any()
    @JvmField val cameras: MutableMap<String, RegisteredCamera> = LinkedHashMap()
    @JvmField val releasingCameras: MutableSet<RegisteredCamera> = HashSet()
    @JvmField var releaseCompleter: Completer? = null
    @JvmField var releaseFuture: ListenableFuture<*>? = null
}

/** A surface whose users are counted; [terminationFuture] ends when it is closed and unused. */
class ManagedSurface(@JvmField val terminationFuture: Future<*>) {
    @JvmField val lock = Any()
    @JvmField var closed = false
    @JvmField var useCount = 0

    fun logCounts(used: Int, total: Int, message: String) {}

    companion object {
        @JvmField val usedCount = AtomicInteger()
        @JvmField val totalCount = AtomicInteger()
    }
}
