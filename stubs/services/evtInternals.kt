// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package services

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import androidx.collection.LruCache
import imagecache.CacheRecord

/** The memory cache's first level: images by key, weighed by their size in bytes. */
class BitmapLruCache(maxSize: Int, @JvmField val owner: Any?) : LruCache<Any, Any>(maxSize) {
    override fun sizeOf(key: Any, value: Any): Int = (value as? CacheRecord)?.size ?: 1
}

/** Sees each analytics event before it is logged. */
interface EventInterceptor {
    fun interceptEvent(timestamp: Long, params: Bundle?, origin: String?, name: String?)
}

/** The analytics service's parts. */
class AnalyticsComponent {
    @JvmField var persistedConfig: PersistedConfig? = null
    @JvmField var config: Config? = null
    @JvmField var logger: Logger? = null
    @JvmField var appId: String? = null

    fun idProvider(): AnalyticsComponent = this

    fun getAppId(): String? = appId

    companion object {
        @JvmStatic
        fun checkNotNull(part: Any?) {
            if (part == null) throw IllegalStateException("Component not created")
        }

        @JvmStatic
        fun checkInitialized(part: Any?) {
            if (part == null) throw IllegalStateException("Component not initialized")
        }
    }
}

/** A setting with its default value. */
class Flag(@JvmField val defaultValue: Any?) {
    fun get(appId: String?): Any? = defaultValue
}

/** The settings that the analytics service reads. */
object Flags {
    @JvmField val CLASSIFY_TRIGGER_ERRORS = Flag(true)
    @JvmField val MAX_TRIGGER_RETRY_DELAY = Flag(32)
}

/** Reads a setting for an app. */
class Config {
    fun isFeatureEnabled(appId: String?, flag: Flag): Boolean = flag.get(appId) == true
}

/** Writes the analytics service's messages to Logcat at one priority. */
class LogLevel(@JvmField val priority: Int) {
    fun logArg(arg: Any?, message: String) {
        Log.println(priority, "FA", "$message: $arg")
    }

    fun logArgs(first: Any?, second: Any?, message: String) {
        Log.println(priority, "FA", "$message: $first, $second")
    }

    fun logThreeArgs(message: String, first: Any?, second: Any?, third: Any?) {
        Log.println(priority, "FA", "$message: $first, $second, $third")
    }
}

/** The analytics service's log. */
class Logger {
    @JvmField val error = LogLevel(Log.ERROR)
    @JvmField val warn = LogLevel(Log.WARN)
    @JvmField val verbose = LogLevel(Log.VERBOSE)

    companion object {
        @JvmStatic
        fun safeArg(value: String?): Any? = value
    }
}

/** Keeps one saved bundle. */
class BundleStore {
    @JvmField var bundle: Bundle? = null

    fun save(bundle: Bundle) {
        this.bundle = bundle
    }
}

/** The analytics service's saved settings. */
class PersistedConfig {
    @JvmField val triggerUriStore = BundleStore()

    /** The last registration time of each trigger URI source, as last saved. */
    fun loadTriggerUriTimestamps(): SparseArray<Long> {
        val timestamps = SparseArray<Long>()
        val saved = triggerUriStore.bundle ?: return timestamps
        val sources = saved.getIntArray("uriSources") ?: return timestamps
        val times = saved.getLongArray("uriTimestamps") ?: return timestamps
        for (i in 0 until minOf(sources.size, times.size)) timestamps.put(sources[i], times[i])
        return timestamps
    }
}

/** An attribution trigger URI, its source and when it was made. */
class TriggerUri(@JvmField val uri: String?, @JvmField val timestamp: Long, @JvmField val source: Int)

/** Registers the queued trigger URIs one at a time. */
class TriggerUriRegistrar(@JvmField val component: Any?) {
    @JvmField var registering = false
    @JvmField var backgroundRestricted = false
    @JvmField var retryDelaySeconds = 1
    @JvmField var retryTask: DelayedTask? = null
    private val pending = ArrayDeque<TriggerUri>()

    fun pendingTriggerUris(): MutableCollection<TriggerUri> = pending

    fun ensureWorkerThread() {}

    /** Registration runs in the measurement service, which isn't here: the queue is kept. */
    fun registerNextTrigger() {}
}

/** Runs the registrar's next trigger after a delay. */
class DelayedTask(@JvmField val registrar: Any?, @JvmField val component: Any?, @JvmField val kind: Int) {
    fun schedule(delayMs: Long) {
        Handler(Looper.getMainLooper()).postDelayed({ (registrar as? TriggerUriRegistrar)?.registerNextTrigger() }, delayMs)
    }
}
