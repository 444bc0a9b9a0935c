// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls. These extend or hold tangle classes (BuilderBase, TrackerBase, AnalyticsTracker),
// so they wait with them in build-excludes.txt.
package analytics

import android.content.Context
import app.core2.DispatchHolder
import java.time.Clock
import java.util.Objects

/** The analytics context's parts: its tracker, monitor, manager and the listener that keeps warnings. */
open class AnalyticsState {
    @JvmField var tracker: AnalyticsTracker? = null
    @JvmField var appVersion: AppVersionHost? = null
    @JvmField var session: analytics2.Session? = null
    @JvmField var dismissListener: DismissEventListener? = null
    @JvmField val primarySession: analytics2.Session = analytics2.Session()

    companion object {
        /** Fails with NullPointerException when a part was not created. */
        @JvmStatic
        fun check(value: Any?) {
            Objects.requireNonNull(value)
        }
    }
}

/** The analytics context of an app: its [context], [clock] and app info settings. */
class CoroutineBlockOwner(@JvmField val context: Context) : AnalyticsState() {
    @JvmField val clock: Clock = Clock.systemUTC()
    @JvmField var appInfoConfig: AppInfoConfig? = null
    private var gaTracker: analytics2.Tracker? = null

    /** The tracker of this context, made on first use. */
    @Synchronized
    fun getTracker(): analytics2.Tracker = gaTracker ?: analytics2.Tracker(this).also { gaTracker = it }

    companion object {
        /** Fails with NullPointerException when a part was not created. */
        @JvmStatic
        fun checkInitialized(value: Any?) {
            Objects.requireNonNull(value)
        }
    }
}

/** The monitor that messages are logged through. */
class AppVersionHost(owner: CoroutineBlockOwner) : TrackerBase(owner) {
    override fun onInitialize() {}

    companion object {
        /** A value as a kept message may hold it: an exception by its class name only. */
        @JvmStatic
        fun sanitize(value: Any?): Any? = if (value is Throwable) value.javaClass.name else value
    }
}

/** The app name and version set in the analytics settings (null when not set). */
class AppInfoConfig(owner: CoroutineBlockOwner) : TrackerBase(owner) {
    @JvmField var appName: String? = null
    @JvmField var appVersion: String? = null

    override fun onInitialize() {}
}

/** Sends the stored hits; [lastSentTime] is when that last happened. */
class DispatchService(owner: CoroutineBlockOwner, @JvmField val holder: DispatchHolder?) : TrackerBase(owner) {
    @JvmField var lastSentTime: Long = 0

    override fun onInitialize() {}
}

/** The worker task that dispatches the local hits of [tracker]; no hits are kept here, so there is nothing to send. */
class BuyBlockedListener(@JvmField val tracker: AnalyticsTracker, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
