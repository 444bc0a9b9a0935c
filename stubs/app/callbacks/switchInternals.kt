// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.callbacks

/** A disk cache kept with a journal of its operations. */
open class JournalCache {
    @JvmField
    var hasJournalErrors: Boolean = false
    @JvmField
    var initialized: Boolean = false
    @JvmField
    var closed: Boolean = false
    @JvmField
    var redundantOpCount: Int = 0
    @JvmField
    var mostRecentTrimFailed: Boolean = false
    @JvmField
    var mostRecentRebuildFailed: Boolean = false
    @JvmField
    var journalWriter: okio.BufferedSink? = null

    /** Drops entries until the cache fits its size; this stand-in holds none. */
    open fun trimToSize() {}

    /** Writes the journal anew from the live entries; this stand-in keeps none. */
    open fun rebuildJournal() {
        redundantOpCount = 0
    }
}
