// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package analytics2

/** The analytics manager: its [context], the shared app info (built once) and the worker [executor]. */
open class AnalyticsManager {
    @JvmField var context: Any? = null
    @JvmField var appInfo: Any? = null
    @JvmField var executor: Any? = null

    companion object {
        /** Thread check of the manager's callers; nothing is checked here. */
        @JvmStatic
        fun checkThread() {}
    }
}

/** The manager of one analytics session; [isActive] while a session runs. */
class Session : AnalyticsManager() {
    @JvmField var active: Boolean = false

    fun isActive(): Boolean = active
}
