// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package analytics

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import java.io.PrintWriter
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/** The log tag of the analytics messages. */
object LogSettings {
    @JvmField
    val tag: AtomicReference<String> = AtomicReference("GAv4")
}

/** What stands between a monitor message's flags and its text. */
object MiscComposables {
    @JvmField
    val SEPARATOR: String = ""
}

/** Takes the warnings that are kept for later, written to [sink] while [enabled]. */
class DismissEventListener(@JvmField val sink: PrintWriter) {
    @JvmField var enabled: Boolean = true
}

/** Whether the analytics receiver and service are declared and enabled in the app's manifest. */
object AnalyticsComponents {
    /** The receiver's answer once it was looked up. */
    @JvmField var receiverEnabled: Boolean? = null

    /** Whether the receiver [className] of this app is enabled ([default] when it is not declared). */
    @JvmStatic
    fun isComponentEnabled(context: Context, className: String, default: Boolean): Boolean =
        try {
            context.packageManager.getReceiverInfo(ComponentName(context, className), 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            default
        }

    /** Whether the analytics service of this app is declared and enabled. */
    @JvmStatic
    fun isServiceEnabled(context: Context): Boolean =
        try {
            context.packageManager.getServiceInfo(
                ComponentName(context, "com.google.android.gms.analytics.AnalyticsService"), 0
            ).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}

/** The analytics worker: one thread that runs the submitted tasks in order. */
class AnalyticsExecutor : ThreadPoolExecutor(1, 1, 1, TimeUnit.MINUTES, LinkedBlockingQueue())

/** The app's name, version, package and installer, as the analytics hits carry them. */
class BaseInsurerActivity {
    @JvmField var appName: String? = null
    @JvmField var appVersion: String? = null
    @JvmField var packageName: String? = null
    @JvmField var installerPackageName: String? = null

    /** Copies the set values into [other]. */
    fun copyTo(other: BaseInsurerActivity) {
        if (appName != null) other.appName = appName
        if (appVersion != null) other.appVersion = appVersion
        if (packageName != null) other.packageName = packageName
        if (installerPackageName != null) other.installerPackageName = installerPackageName
    }
}

/** The class loader that parcels of the analytics service are read with. */
object ParcelCompat {
    @JvmField
    val classLoader: ClassLoader? = ParcelCompat::class.java.classLoader
}
