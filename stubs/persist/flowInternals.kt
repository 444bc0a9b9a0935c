// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package persist

/**
 * The crash reporter's per-session metadata store (user id, custom keys, rollouts). The crash reporting
 * service is not here (stubs/reporting/CrashReporter.java stands in for it), so nothing is written.
 */
class MetadataStore {
    fun writeString(sessionId: String, value: String?) {}

    fun writeMap(sessionId: String, values: Map<String, Any?>?, isInternal: Boolean) {}

    fun writeEntries(sessionId: String, entries: List<String>) {}
}
