// Stand-in for the analytics and tag manager library internals that EntryView's kinds 0-6 and
// analytics2.Tracker run on; no served package holds them under these names. Only the members the
// first commit calls. DelayedTask posts EntryView and AnalyticsBase holds a CoroutineBlockOwner, so
// this file waits with them in build-excludes.txt.
package analytics

import android.content.Context
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import analytics2.AnalyticsManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.LinkedList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import theme.AppTheme

/** The base of the analytics entry points: the analytics context [owner] they run in. */
open class AnalyticsBase(@JvmField val owner: CoroutineBlockOwner)

/** The logger set through Tracker.setLogger; one for the whole process. */
object LoggerHolder {
    @JvmField var logger: AppTheme? = null
}

/** A setting whose current value [getSnapshot] reads. */
class SettingFlag(private val value: AtomicReference<String>) {
    fun getSnapshot(): String = value.get()
}

/** The analytics settings that Tracker reads: [logTag] is the log tag of the analytics messages. */
object FuelingCheckoutScreenKt {
    @JvmField val logTag: SettingFlag = SettingFlag(LogSettings.tag)
}

/** The tag manager's log (tag "GoogleTagManager"). */
object Utils {
    private const val TAG = "GoogleTagManager"

    @JvmStatic fun logError(message: String, error: Throwable?) { Log.e(TAG, message, error) }
    @JvmStatic fun logWarning(message: String) { Log.w(TAG, message) }
    @JvmStatic fun logInfo(message: String) { Log.i(TAG, message) }
    @JvmStatic fun logDebug(message: String) { Log.d(TAG, message) }
    @JvmStatic fun logVerbose(message: String) { Log.v(TAG, message) }
}

/** The analytics context of a component: its [context] and the manager whose worker runs the tasks. */
class AnalyticsContext(@JvmField val context: Context, @JvmField val tracker: AnalyticsManager?)

/**
 * A task of [owner] that runs [delayMillis] after [schedule] (EntryView kind 0, handed on to the
 * worker); [kind] picks the work: 0 the backend's dispatch, 1 its stale-hit cleanup, any other the
 * connection's idle disconnect. [scheduledTime] is when it was scheduled, 0 when nothing waits.
 */
class DelayedTask(@JvmField val analytics: AnalyticsContext, @JvmField val owner: Any, @JvmField val kind: Int) {
    @JvmField var scheduledTime: Long = 0
    private val runner = EntryView(this, 0)

    fun schedule(delayMillis: Long) {
        handler.removeCallbacks(runner)
        scheduledTime = System.currentTimeMillis()
        handler.postDelayed(runner, delayMillis)
    }

    private companion object {
        val handler = Handler(Looper.getMainLooper())
    }
}

/** The local store of hits; no hits are kept here, so there is nothing stale to delete. */
class HitStore {
    fun deleteStaleHits() {}
}

/** The analytics backend: it runs [dispatch]es, keeps [hitStore] and reschedules its daily [cleanupTask]. */
class AnalyticsBackend(@JvmField val context: AnalyticsContext) {
    @JvmField val hitStore: HitStore = HitStore()
    @JvmField var callback: Runnable? = null
    @JvmField val cleanupTask: DelayedTask = DelayedTask(context, this, 1)

    /** Runs [task], then [callback] when there is one. */
    fun dispatch(task: Runnable, callback: Runnable?) {
        task.run()
        callback?.run()
    }

    /** Drops the hits kept in memory; none are kept here. */
    fun clearStaleHits() {}

    fun logFailure(error: Throwable, message: String) {
        Log.e("GAv4", message, error)
    }
}

/** The connection to the device's analytics service; no such service runs here, so it is never connected. */
class AnalyticsConnection {
    @JvmField var connected: Boolean = false

    fun isConnected(): Boolean = connected

    fun logDebug(message: String) {
        Log.d("GAv4", message)
    }

    fun disconnect() {
        connected = false
    }
}

/** What the advertising id is fetched for: the [context], and [enabled] until Play services is found missing. */
class AdIdHost(@JvmField val context: Context) {
    @JvmField var enabled: Boolean = true
}

/** The source of the advertising id: its [host]. */
class CancellationSuccessContent(@JvmField val host: AdIdHost)

/** Polls the advertising id every 15 minutes (EntryView kind 1) while [pollingEnabled]. */
class AdvertiserDataPoller(@JvmField val idSource: CancellationSuccessContent) {
    @JvmField var pollingEnabled: Boolean = true
    @JvmField var adInfo: AdvertisingIdClient.Info? = null
    @JvmField var infoTimestamp: Long = 0
    @JvmField val waitLock: Any = Any()
}

/** A piece of background work. */
fun interface BackgroundWork {
    fun perform()
}

/** Runs [job] once on a worker (EntryView kind 2); [scheduled] while it waits. */
class BackgroundJob(@JvmField val job: BackgroundWork) {
    @JvmField var scheduled: Boolean = false
}

/** The tag manager service as seen through its binder. */
interface TagManagerRemote : IInterface {
    @Throws(RemoteException::class)
    fun dispatchPendingEvents()
}

/** The client of the tag manager service; [remote] while bound. */
class ServiceHolder {
    @JvmField var remote: TagManagerRemote? = null

    fun isBound(): Boolean = remote != null
}

/**
 * A tag manager container being loaded: its [state] (1 and 2 while loading, 4 timed out), the
 * tasks that wait for it and the [executor] they run on (EntryView kinds 3 and 4).
 */
class HeaderBalanceComposables(@JvmField val executor: Executor, @JvmField val serviceClient: ServiceHolder) {
    @JvmField var state: Int = 0
    @JvmField val pendingTasks: LinkedList<Runnable> = LinkedList()
}

/** A screen of the tag manager's [owner] container (EntryView kind 5). */
class ScreenHolder(@JvmField val owner: Any)

/** A loaded container and the [executor] its dispatches run on. */
class InsetsItems(@JvmField val executor: Executor)

/** Dispatches the hits of [container] (kind 0); no hits are kept here, so nothing is sent. */
class DispatchRunnable(@JvmField val container: InsetsItems, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}

/** The tag manager backend: the loaded [containers] by id (EntryView kind 6). */
class TagContainer {
    @JvmField val containers: MutableMap<String, InsetsItems> = HashMap()
}
