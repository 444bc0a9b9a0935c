// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package perfmetrics

enum class AppProcessState { FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND }

/** Builds one trace metric. */
class TraceMetricBuilder(@JvmField val name: String) {
    fun build(): Any = name
}
