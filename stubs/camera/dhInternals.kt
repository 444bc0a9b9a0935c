// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package camera

import camerainternal.ChangeEvent
import com.google.common.util.concurrent.ListenableFuture
import futures.Callback2
import java.util.concurrent.Executor

/** A camera of the repository; [release] lets it go. */
interface Camera {
    fun release(): ListenableFuture<*>
}

/** The cameras by id, guarded by [lock], and the pending deinit. */
class CameraRepository {
    @JvmField val lock = Any()
    @JvmField val cameras: MutableMap<String, Camera> = LinkedHashMap()
    @JvmField val releasingCameras: MutableSet<Camera> = HashSet()
    @JvmField var deinitFuture: ListenableFuture<*>? = null
    @JvmField var deinitCompleter: Callback2? = null
}

/** The camera service, stopped at shutdown. */
interface CameraService {
    fun stop()
}

/** A camera instance: its service, repository and the executor its callbacks run on. */
class CameraInstance(
    @JvmField val cameraService: CameraService,
    @JvmField val cameraRepository: CameraRepository,
    @JvmField val cameraExecutor: Executor
)

/** A payload handed to a consumer. */
class Payload

/** Consumes a payload. */
interface BookingAvailabilityItemAction {
    fun accept(payload: Payload)
}

/** Change events waiting for delivery ([pendingCount], guarded by [lock]). */
open class PendingUpdates {
    @JvmField val lock = Any()
    @JvmField var pendingCount = 0

    /** Delivers one event; it leaves the count once delivered. */
    open fun dispatch(event: ChangeEvent) {
        synchronized(lock) {
            pendingCount--
        }
    }
}

/** A capture session being opened: its [opener], its [state] and the [lock] they change under. */
abstract class AddressContent(@JvmField val opener: Opener) {
    @JvmField val lock = Any()
    @JvmField var state: Enum<*>? = null

    /** Opens the session's device; [stop] ends opening. */
    interface Opener {
        fun stop()
    }

    abstract fun finishClose()
}
